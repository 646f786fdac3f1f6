// Stand-in for SmartRefreshLayout 1.x (not served): the type named j by the kept interface
// com.scwang.smartrefresh.layout.b.i; nothing else uses it.
package com.scwang.smartrefresh.layout.b;

public interface j {
}
