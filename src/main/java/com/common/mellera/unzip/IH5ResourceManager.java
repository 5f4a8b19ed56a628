package com.common.mellera.unzip;

import java.io.IOException;
import java.util.ArrayList;

/**
 * h5资源包解压的接口
 */
public interface IH5ResourceManager {
    /**
     * 解压所有资源包,异步
     *
     * @param files 要解压的文件名
     * @param force 版本号相同时是否也强制解压
     * @param l     解压监听
     */
    void unPackAllH5ResourcesAsync(String files, boolean force, UnPackListener l);

    /**
     * 解压所有资源包,异步
     *
     * @param files 要解压的文件名
     * @param l     解压监听
     */
    void unPackAllH5ResourcesAsync(String files, UnPackListener l);

    /**
     * 解压单个资源包,异步
     *
     * @param force 版本号相同时是否也强制解压
     * @param l     解压监听
     */
    void unPackTheH5ResourceAsync(String file, boolean force, UnPackListener l);

    /**
     * 解压单个资源包,异步
     *
     * @param l    解压监听
     */
    void unPackTheH5ResourceAsync(String file, UnPackListener l);

    /**
     * 解压所有资源包,同步
     *
     * @param files 要解压的文件名
     * @param force 版本号相同时是否也强制解压
     * @return the H5Pack
     */
    ArrayList<H5Pack> unPackAllH5ResourcesSync(String files, boolean force) throws IOException;

    /**
     * 解压所有资源包,同步
     *
     * @param files 要解压的文件名
     * @return the H5Pack
     */
    ArrayList<H5Pack> unPackAllH5ResourcesSync(String files) throws IOException;

    /**
     * 解压单个资源包,同步
     *
     * @param file  the file
     * @param force 版本号相同时是否也强制解压
     * @return the H5Pack
     */
    H5Pack unPackTheH5ResourceSync(String file, boolean force) throws IOException;

    /**
     * 解压单个资源包,同步
     */
    H5Pack unPackTheH5ResourceSync(String file) throws IOException;

    // ==================来自uniapp相关=====================

    /**
     * 解压所有uniapp资源包
     */
    ArrayList<H5Pack> unPackAllUniappResourcesSync(boolean force,String files) throws IOException;
}
