/*
 * In RingerHandler, toggle ends by calling refreshState, and release undoes the receiver
 * registration made in the constructor.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler;

public interface SwitchHandler {
    /**
     * 切换到下一个状态
     */
    void toggle();

    /**
     * 刷新状态
     */
    void refreshState();

    /**
     * 释放内存，比如广播，hander消息，资源
     */
    void release();

    /**
     * 所代表的类型
     * 
     * @return 每个开关的常量值
     */
    int getType();
}
