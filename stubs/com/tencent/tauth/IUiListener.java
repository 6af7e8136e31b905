// Stand-in for com.tencent.tauth.IUiListener of the QQ Connect SDK (not served by any registry
// here). The app only keeps a field of this type; no call reaches it.
package com.tencent.tauth;

public interface IUiListener {
}
