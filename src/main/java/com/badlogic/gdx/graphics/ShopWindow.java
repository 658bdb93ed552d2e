/*
 * Builds the shop popup where coins buy two items, added time (counter "tc") and a bomb (counter
 * "tb"). Each item has a buy button whose click asks the save data to buy it. A successful buy
 * shows a tip and rewrites both owned-count labels from the save data counters; a failed one shows
 * a not-enough-gold tip. refreshCounts also runs once at the end of construction, so the
 * placeholder counts are never shown.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public final class ShopWindow extends GameActor implements Callback {

	/**
	 * Both labels are taken from the builder right after they are added, and are rewritten only by
	 * refreshCounts.
	 */
	private Label timeCountLabel, bombCountLabel;

	public ShopWindow() {
		setTransform(true);
		setOrigin(Align.center);

		GameAssets.skin.getOrCreateNinePatch("res/img/choice/shop_bg.png", 273, 296, 87, 89);

		ActorBuilder b = new ActorBuilder(this);

		// big bg
		b.addImage("res/img/choice/shop_bg.png").size(613, 550).position(12, 238).autoName();
		b.addImage("res/img/choice/shop_top.png").position(11, 721).autoName();
		b.addImage("res/img/choice/shop_head.png").position(184, 834).autoName();
		b.addImage("res/img/choice/shop_gua.png").position(84, 454).autoName();
		b.addImage("res/img/choice/shop_gua.png").position(363, 455).autoName();

		b.addImage("res/img/window/win_close.png").position(563, 827);
		b.addListener(new SoundClickListener() {

			@Override
			public void onClick(Actor actor) {
				GameAssets.popOut(ShopWindow.this);
				game.mainStage.hideLastImage();
			}
		});

		b.addLabel("商店", "title").placeCenter(336, 898).name("centera");

		BadgeButton timeButton = new BadgeButton("res/img/com/but_s1.png", "兑换", "but40");
		b.addActor(timeButton).autoName().position(102, 277);

		BadgeButton bombButton = new BadgeButton("res/img/com/but_s1.png", "兑换", "but40");
		b.addActor(bombButton).autoName().position(387, 274);

		b.addImage("res/img/game/skill_dan.png").position(411, 501).autoName();
		b.addImage("res/img/game/skill_time.png").position(129, 500).autoName();

		// Hex colour strings: green for item names, blue for descriptions, cyan for owned counts.
		Color green = Color.valueOf("028615");
		Color blue = Color.valueOf("1014b5");
		Color cyan = Color.valueOf("0b9dae");

		b.addColoredLabel("炸弹", "white30", green).placeCenter(464, 625).name("center1");
		b.addColoredLabel("加时", "white30", green).placeCenter(183, 625).name("center1");

		b.addColoredLabel("瞬间消灭所有敌人", "white30", blue).placeCenter(468, 432).name("center1");
		b.addColoredLabel("增加10秒游戏时间", "white30", blue).placeCenter(186, 432).name("center1");

		b.addColoredLabel("已拥有5个", "white30", cyan).position(405, 369).autoName();
		// getActor returns the builder's latest actor, so this must come straight after the label
		// it captures.
		bombCountLabel = (Label) b.getActor();

		b.addColoredLabel("已拥有5个", "white30", cyan).position(116, 369).autoName();
		timeCountLabel = (Label) b.getActor();

		b.addImage("res/img/com/gold_s.png").position(150, 474).autoName();
		b.addImage("res/img/com/gold_s.png").position(433, 475).autoName();

		// Fixed price texts; the cost charged is whatever tryBuy uses for each item.
		b.addLabel("50", "but20").position(468, 477).autoName();
		b.addLabel("30", "but20").position(185, 474).autoName();

		// The time button's listener goes to its icon through addIconListener, not onto the whole
		// button.
		timeButton.addIconListener(new SoundClickListener(50) {

			@Override
			public void onClick(Actor actor) {
				// Only a true result from tryBuy counts as a purchase; both labels are then
				// refreshed.
				if (game.saveData.tryBuy("tc")) {
					game.mainStage.showTip("获得1个加时");
					refreshCounts();
				} else {
					game.mainStage.showTip("金币不足");
				}
			}
		});
		bombButton.addIconListener(new SoundClickListener(50) {

			@Override
			public void onClick(Actor actor) {
				if (game.saveData.tryBuy("tb")) {
					game.mainStage.showTip("获得1个炸弹");
					refreshCounts();
				} else {
					game.mainStage.showTip("金币不足");
				}
			}
		});

		// Replaces the "已拥有5个" placeholders with the stored counts before the window is shown.
		refreshCounts();
	}

	@Override
	public void onReady() {
		GameAssets.popIn(this);
	}

	public void refreshCounts() {
		// "tc" fills the time label and "tb" the bomb label; %d expects getCounter to return an
		// integer type.
		timeCountLabel.setText(String.format("已拥有%d个", game.saveData.getCounter("tc")));
		bombCountLabel.setText(String.format("已拥有%d个", game.saveData.getCounter("tb")));
	}

}
