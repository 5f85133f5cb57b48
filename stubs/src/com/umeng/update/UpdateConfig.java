// Stand-in for the Umeng update SDK (com.umeng.update, not served by any registry): checks nothing, written from its callers.
package com.umeng.update;

/**
 * 更新配置；无效果。
 */
public class UpdateConfig {
    public static void setDebug(boolean debug) {
    }
}
