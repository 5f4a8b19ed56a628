/*
 * Bundles the filter for a meeting search: a keyword, a cache status code and a start and end
 * time, each stored and returned unchanged.
 */
package com.os.soft.lztapp.bean;

public class MeetingSearchConfig {

    // 检索关键字
    private String searchKey;
    // 缓存状态
    private int cacheStatus;
    // 开始时间
    private long startTime;
    // 结束时间
    private long endTime;

    public int getCacheStatus() {
        return cacheStatus;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * No validation: cacheStatus takes any int, and startTime is never checked against endTime.
     */
    public void setCacheStatus(int cacheStatus) {
        this.cacheStatus = cacheStatus;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

}
