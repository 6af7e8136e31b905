// Stand-in for the obfuscated JsBridge callback type e.d.a.a.d (as decompiled: d_2) = CallBackFunction.
package e.d.a.a;

public interface d_2 {
    void a(String data);
}
