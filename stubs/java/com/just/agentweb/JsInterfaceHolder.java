// Stand-in for AgentWeb's com.just.agentweb.JsInterfaceHolder: adds Java objects to the page's script.
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}
