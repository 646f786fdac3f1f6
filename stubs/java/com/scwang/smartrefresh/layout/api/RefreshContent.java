// Stand-in for SmartRefreshLayout 1.x (not served): the content view a refresh layout wraps, as
// RefreshKernel.getRefreshContent hands it out; nothing else uses it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshContent {
}
