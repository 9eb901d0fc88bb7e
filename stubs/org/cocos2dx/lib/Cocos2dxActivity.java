// Stand-in for the Cocos2d-x engine's activity: a plain Activity, the game's GL view is not part of this build.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
