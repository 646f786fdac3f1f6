// Stand-in for SmartRefreshLayout 1.x (not served): the type named e_2 by the kept interface
// com.scwang.smartrefresh.layout.b.i; nothing else uses it.
package com.scwang.smartrefresh.layout.b;

public interface e_2 {
}
