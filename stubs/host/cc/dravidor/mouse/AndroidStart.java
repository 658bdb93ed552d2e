// The Android start here: AndroidLauncher in its host, Robolectric, driven frame by frame by
// AndroidHost until the level map shows, printing the game's log. The README names the command.
package cc.dravidor.mouse;

import com.badlogic.gdx.graphics.MainGame;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidStart {
    @Test
    public void startToTheLevelMap() {
        ShadowLog.stream = System.out;
        AndroidHost.start();
        boolean shown = AndroidHost.runUntil(() -> MainGame.instance.mainStage.choiceScreen != null, 60);
        AndroidHost.run(3);
        MainGame game = MainGame.instance;
        System.out.println("Android start: level map " + (shown ? "shown" : "NOT shown")
                + "; version " + game.sdkHelper.getVersion()
                + "; rewarded video ready " + game.sdkHelper.adController.rewardReady
                + "; analytics channel " + (MobclickAgent.config == null ? null : MobclickAgent.config.channelId)
                + ", session " + (MobclickAgent.sessionActive ? "open" : "closed")
                + ", " + MobclickAgent.events.size() + " events");
        if (!shown) {
            throw new AssertionError("the level map did not show");
        }
    }
}
