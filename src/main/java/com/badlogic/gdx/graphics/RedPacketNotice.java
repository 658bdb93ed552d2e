package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.LinkedList;

/**
 * A scrolling banner as wide as screenWidth, fixed at y 830, that ignores touches.
 */
public final class RedPacketNotice extends GameGroup {

	private LinkedList<String> messages;

	public RedPacketNotice() {
		messages = new LinkedList<String>();
		setTouchable(Touchable.disabled);
		
		GameAssets.skin.getOrCreateNinePatch("res/img/choice/paod_bg.png", 144, 144, 35, 35);
		setSize(GameAssets.screenWidth, 82);
		setY(830);
		
		Image img = GameAssets.widgets.image("res/img/choice/paod_bg.png");
		addActor(img);
		img.setSize(getWidth(), getHeight());
	}

	// scrolls the next queued message across, removes itself when the queue is empty
	final void showNext() {
		if (messages.isEmpty()) {
			remove();
		} else {
			// Each message is shown once. When the queue is empty the banner removes itself from
			// its parent.
			String msg = messages.pollFirst();
			Label label = GameAssets.widgets.label(msg, "white30");
			addActor(label);
			WidgetFactory.centerVertically(label);
			label.setX(GameAssets.screenWidth + 30);

			// The label travels from screenWidth+30 until it is 30 past the left edge. That takes 5 s
			// per screenWidth of distance: screenWidth 640 and a 300-wide label give cx 1000 and
			// about 7.8 s.
			float cx = GameAssets.screenWidth + 30 + 30 + label.getWidth();
			label.addAction(Actions.sequence(Actions.moveBy(-cx, 0, cx / GameAssets.screenWidth * 5f), Actions.run(new Runnable() {

				@Override
				public void run() {
					showNext();
				}
			})));
		}
	}

	/**
	 * Each call starts its own chain of messages.
	 */
	public void start() {
		showNext();
	}

	public void addMessage(String playerId, int level, float amount) {
		// The amount is printed with two decimals, e.g. 1.5 gives "1.50".
		String format = "恭喜id为[RED]%s[]的玩家在第[RED]%d[]关获得[RED]%3.2f[]元的红包奖励";
		String message = String.format(format, playerId, level, amount);
		messages.add(message);
	}


}
