/*
 * Holds one stop of a dispatch task: the point name, the schedule type, the actual start, end and
 * in-point times, the travel time and distance, a route id, and flags that tell the screen which
 * action buttons and which notice to show. Times and distances are strings, distanceProgress is a
 * float, the three button flags are boxed Booleans and showMessage is a primitive boolean.
 * showMessage is declared at the end of the class but read by isShowMessage earlier, which Java
 * allows. There is no logic besides getters and setters.
 */
package com.os.soft.lztapp.bean;

public class DyTaskBean {
    /**
     * taskId	String	数字化调度任务表主键	O
     * pointName	String	任务点名称	O
     * scheduleType	String	调度类型（dispatchTransportation-调运、dispatchTask-调度）	O
     * actualStartTime	String	实际开始装/卸货时间	O
     * actualPointDuration	String	实际在点时间	O
     * actualEndTime	String	实际结束装/卸货时间	O
     * disDuration	String	车辆从地图平台某点到另一点行车时长	O
     * distance	String	车辆从地图平台某点到另一点行车距离	O
     * id	String	数字化调度任务实际执行表主键	O
     * url	        显式按钮链接地址	false
     * showArrivalButton	是否显示【到达】按钮	false
     * showNextStrokeButton	是否显示【下个行程】按钮	false
     * showDoneButton	是否显示【完成】按钮	false
     */
    private String taskId;
    /**
     * pointName through url are plain strings that are null until set, and the class does not
     * check their format.
     */
    private String pointName;
    private String scheduleType;
    private String actualStartTime;
    private String actualPointDuration;
    private String actualEndTime;
    private String disDuration;
    /**
     * distance and disDuration are strings, so a caller that needs numbers must parse them and
     * handle null or text that is not a number.
     */
    private String distance;
    private String id;
    private String url;
    /**
     * routerId is not in the field table above, yet it has its own getter and setter like the
     * other fields.
     */
    private String routerId;      //规划路线id

    public String getRouterId() {
        return routerId;
    }

    public void setRouterId(String routerId) {
        this.routerId = routerId;
    }

    /**
     * The three button flags are Boolean and null when absent; a direct if test on a getter
     * unboxes the value and throws NullPointerException, while Boolean.TRUE.equals(...) treats
     * null as false.
     */
    private Boolean showArrivalButton;
    private Boolean showNextStrokeButton;
    private Boolean showDoneButton;
    /**
     * distanceProgress is a primitive float that reads 0.0 when unset, and the setter enforces no
     * range.
     */
    private float distanceProgress;

    public float getDistanceProgress() {
        return distanceProgress;
    }

    public void setDistanceProgress(float distanceProgress) {
        this.distanceProgress = distanceProgress;
    }

    public String getActualEndTime() {
        return actualEndTime;
    }

    public String getActualPointDuration() {
        return actualPointDuration;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public String getDisDuration() {
        return disDuration;
    }

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getPointName() {
        return pointName;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public Boolean getShowArrivalButton() {
        return showArrivalButton;
    }

    public Boolean getShowDoneButton() {
        return showDoneButton;
    }

    public Boolean getShowNextStrokeButton() {
        return showNextStrokeButton;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * isShowMessage uses the is prefix because showMessage is a primitive boolean, while the
     * Boolean button flags above use get.
     */
    public boolean isShowMessage() {
        return showMessage;
    }

    public void setActualEndTime(String actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public void setActualPointDuration(String actualPointDuration) {
        this.actualPointDuration = actualPointDuration;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public void setDisDuration(String disDuration) {
        this.disDuration = disDuration;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setShowArrivalButton(Boolean showArrivalButton) {
        this.showArrivalButton = showArrivalButton;
    }

    public void setShowDoneButton(Boolean showDoneButton) {
        this.showDoneButton = showDoneButton;
    }

    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
    }

    public void setShowNextStrokeButton(Boolean showNextStrokeButton) {
        this.showNextStrokeButton = showNextStrokeButton;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * As a primitive, it defaults to false, whereas the button flags default to null.
     */
    private boolean showMessage;    //显示送达/途中的广播框
}
