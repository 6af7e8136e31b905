// Stand-in for the obfuscated JsBridge handler type e.d.a.a.a (as decompiled: a_2) = BridgeHandler;
// BridgeWebView.k(name, a_2) registers it.
package e.d.a.a;

public interface a_2 {
    void a(String data, d_2 function);
}
