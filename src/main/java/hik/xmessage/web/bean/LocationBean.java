package hik.xmessage.web.bean;

/**
 * Holds one latitude and longitude pair as strings, set together by the constructor.
 */
public class LocationBean {

    // 纬度
    public String latitude;
    // 经度
    public String longitude;

    public LocationBean(String latitude, String longitude){
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
