/*
 * Extends JPush's JCommonService and adds nothing, so all behaviour is inherited.
 */
package com.zenlemex.dumbo.widget.JPush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
