/*
 * Plain data holder that GetRootInfoPlugin fills and serializes to JSON for the web page.
 * routeData maps the current routeType to that route's string parameters.
 */
package hik.xmessage.web.plugin.rootinfo;

import java.util.Map;

public class RootInfo {
    public String address;// 服务器的地址
    public String domainId;//域ID
    public String domainCode;//域编码
    public String token;//Token
    public String jwt;//jwt
    public String userIndexCode;//用户编号
    public String username;//用户名
    public String realName;//用户姓名
    public String deptName;//组织名称
    public String deptIndexCode;//组织编号
    public String language;//语言
    public int routeType;//路由类型
    public boolean openDST;//开启夏令时
    public boolean overSeas;//是否为海外
    public Map<Integer, Map<String, String>> routeData;//路由信息
}
