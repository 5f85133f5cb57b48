// Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): no push service, written from its callers.
package cn.jpush.android.api;

import java.util.Set;

/**
 * 设置别名/标签的结果回调；code 0 为成功。
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
