// Stand-in for SmartRefreshLayout 1.x (not served): a header or footer as RefreshKernel's
// requests take it; nothing else uses it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshInternal {
}
