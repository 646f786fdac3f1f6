/*
 * Subclass of the JPush common service that adds no behaviour of its own.
 */
package com.store.chapp.weight;

import cn.jpush.android.service.JCommonService;

public class JGService extends JCommonService {
}
