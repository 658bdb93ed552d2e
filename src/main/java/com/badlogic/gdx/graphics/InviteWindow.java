/*
 * Builds the invite popup, showing the player's ID and a share link made from the configured share
 * URL plus a uid query parameter. If config has no uid, a random one is made and saved first. The
 * copy button puts a configured tip, filled with the current money, followed by the full link on
 * the clipboard and logs an event.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Clipboard;

public final class InviteWindow extends GameActor implements Callback {

	String uid;
	private String shareUrl;

	public InviteWindow() {

		setTransform(true);
		setOrigin(Align.center);

		String myId = game.config.getString("uid");
		// 随机一个id
		if (myId == null) {
			// nextInt(1000000) + 1000000 lies in 1000000–1999999, so the ID always has seven
			// digits.
			myId = "" + (game.random.nextInt(1000000) + 1000000);

			// 保存uid到此
			game.saveData.props.putString("uid", myId);
			game.saveData.markDirty();
			// The new ID is saved at once instead of waiting for a later save.
			game.saveData.save();
		}
		uid = myId;
		// 获取share url
		String url = game.config.getString("url_share").replaceFirst("https://", "");
		// The separator depends on whether a query already exists: "a.com/p?x=1" becomes
		// "a.com/p?x=1&uid=1234567", "a.com/p" becomes "a.com/p?uid=1234567".
		shareUrl = url.contains("?") ? url + "&" : url + "?";

		shareUrl += "uid=" + uid;

		GameAssets.skin.getOrCreateNinePatch("res/img/choice/shop_bg.png", 273, 296, 87, 89);
		GameAssets.skin.getOrCreateNinePatch("res/img/window/zone_bg.png", 30, 30, 20, 20);
		ActorBuilder b = new ActorBuilder(this);

		// big bg
		b.addImage("res/img/choice/shop_bg.png").size(613, 530).position(12, 307).autoName();
		b.addImage("res/img/choice/login_bar.png").position(-2, 782).autoName();

		b.addImage("res/img/choice/shop_head.png").position(183, 791).autoName();
		b.addLabel("邀请有礼", "title").placeCenter(335, 849).name("center_过");

		b.addImage("res/img/window/win_close.png").position(567, 793);
		// The builder attaches this listener to its latest actor, the close image added just
		// above.
		b.addListener(new SoundClickListener() {

			@Override
			public void onClick(Actor actor) {
				GameAssets.popOut(InviteWindow.this);
				game.mainStage.hideLastImage();
			}
		});

		b.addColoredLabel("分享链接，免费获得金币奖励!", "white30", Color.RED).position(76, 699).autoName();
		b.addLabel("[#028b05]您的专属ID是: [RED]" + uid, "white30").position(76, 641).autoName();

		b.addLabel("[#028b05]您的专属链接:", "white30").position(76, 582).autoName();

		b.addColoredLabel("分享链接，邀请好友点击，可获得更多的金币奖励!", "but20", Color.WHITE).position(76, 472).autoName();

		b.addImage("res/img/window/zone_bg.png").size(520, 40).position(63, 524).autoName();
		b.addLabel(shareUrl, "white20").position(78, 531).autoName();

		b.addActor(GameAssets.widgets.button("复制链接", "but40", "res/img/com/but3.png", "res/img/com/but4.png")).position(190, 352).autoName();

		// This listener belongs to the copy button added just above.
		b.addListener(new SoundClickListener() {

			@Override
			public void onClick(Actor actor) {
				// url_share_tip must take exactly one format argument, money. The copied
				// text is the tip followed directly by the full link, which keeps its scheme.
				String tips = String.format(game.config.getString("url_share_tip"), game.saveData.money);
				
				String url = game.config.getString("url_share");
				
				String shareUrl = url.contains("?") ? url + "&" : url + "?";
				shareUrl += "uid=" + uid;
				
				String content = tips + shareUrl;
				
				Clipboard c = Gdx.app.getClipboard();
				c.setContents(content);

				game.mainStage.showTip("已复制，快去分享给朋友吧");
				// Logs the share event only after the clipboard has been set and the tip shown.
				game.sdkHelper.statistics.logEvent("c_sh");
			}
		});

	}

	@Override
	public void onReady() {
		GameAssets.popIn(this);
	}

}
