/*
 * Builds the 28-day sign-in popup. Days already claimed, counted by the "qd" save counter, get a
 * tick. Claiming asks a server for the current date through its Date header, so the device clock
 * does not decide the day. On the render thread it then either reports that today was already
 * claimed, or stores the date, bumps the counter, grants gold and shows the done label. Either way
 * it clears the badge of a linked button if one was set.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Date;

public final class SignInWindow extends GameActor implements Callback {

	/**
	 * Holds the 28 cells in day order, so list position p is day p + 1.
	 */
	ArrayList<SignInDayCell> dayCells;
	Actor claimButton, doneButton;
	/**
	 * Number of days already claimed. Cells numbered up to it are ticked, and today's cell sits at
	 * list position todayIndex: with qd = 3, days 1–3 are ticked and the fourth cell is today's.
	 */
	final int todayIndex;
	BadgeButton signInButton;
	int goldReward;

	public SignInWindow() {
		dayCells = new ArrayList<SignInDayCell>(30);
		setTransform(true);
		setOrigin(Align.center);
		todayIndex = game.saveData.getCounter("qd");
		goldReward = game.config.getInteger("gold_login");
		buildUi();
	}

	// true while today's date differs from the stored sign-in date
	public static boolean canSignInToday() {
		MainGame game = MainGame.instance;
		return !DateUtils.format(new Date()).equals(game.saveData.signInDate);
	}

	private void buildUi() {
		GameAssets.skin.getOrCreateNinePatch("res/img/choice/shop_bg.png", 273, 296, 87, 89);

		ActorBuilder b = new ActorBuilder(this);

		b.addImage("res/img/choice/shop_bg.png").size(613, 600).position(12, 187).autoName();
		b.addImage("res/img/choice/login_bar.png").position(-2, 732).autoName();

		b.addImage("res/img/choice/shop_head.png").position(183, 741).autoName();
		b.addLabel("签到奖励", "title").placeCenter(335, 799).name("center_过");

		b.addImage("res/img/window/win_close.png").position(567, 743);
		b.addListener(new SoundClickListener() {

			@Override
			public void onClick(Actor actor) {
				GameAssets.popOut(SignInWindow.this);
				game.mainStage.hideLastImage();
			}
		});

		// day cells: 4 rows of 7
		int index = 1;
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 7; j++) {
				SignInDayCell cell = new SignInDayCell(this, index);
				// Columns are 75 apart and rows 80 apart, going downward: day 9 (i = 1, j = 1)
				// sits at (135, 553).
				b.addActor(cell).position(60 + j * 75, 633 - i * 80);
				if (index <= todayIndex) {
					cell.addActor(GameAssets.widgets.image("res/img/window/guoduan_dui.png"));
				}
				dayCells.add(cell);
				index++;
			}
		}

		b.addColoredLabel("每天来签到就可以获得[BLUE]" + goldReward + "金币[]奖励", "white30", Color.valueOf("028b05"))
				.position(65, 325).autoName();

		b.addActor(GameAssets.widgets.button("签到", "but50", "res/img/com/but3.png", "res/img/com/but4.png"))
				.position(195, 216).autoName();
		b.addListener(new SoundClickListener(3000) {

			@Override
			public void onClick(Actor actor) {
				// mark today's cell and hide the button
				SignInDayCell todayCell = dayCells.get(todayIndex);

				Image tick = GameAssets.widgets.image("res/img/window/guoduan_dui.png");
				// The tick goes on the cell's parent at the cell's position and shrinks from 10x
				// to normal size in 0.2 s.
				tick.setPosition(todayCell.getX(), todayCell.getY());
				todayCell.getParent().addActor(tick);
				tick.setScale(10);
				tick.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.sine));
				// The button is hidden before the request returns, so a second tap cannot send
				// another one. It stays hidden if the status is not 200, and nothing is saved or shown
				// then. A failed request takes the tick back and shows the button again.
				claimButton.setVisible(false);

				// take the current date from a server's Date header
				String dateUrl = game.config.getString("url_date");
				// An 8 s timeout; a built-in URL is used when url_date is not configured.
				HttpRequest httpRequest = new HttpRequestBuilder().newRequest().method(HttpMethods.GET).timeout(8000)
						.url(dateUrl != null ? dateUrl : "https://www.baidu.com").build();
				
				Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

					@Override
					public void handleHttpResponse(HttpResponse response) {
						int status = response.getStatus().getStatusCode();
						if (status == 200) {
							String date = response.getHeader("Date");
							// The Date header is reformatted with the same DateUtils.format as
							// signInDate, so the equals check below compares like with like.
							date = DateUtils.format(DateUtils.parseHttpDate(date));
							final String day = date;
							// Responses arrive off the render thread, so save data and actor
							// changes are posted back to it.
							Gdx.app.postRunnable(new Runnable() {

								@Override
								public void run() {
									if (day.equals(game.saveData.signInDate)) {
										// already signed!
										game.mainStage.showTip("今天已经领过了");
									} else {
										// save sign state & claim reward
										game.saveData.signInDate = day;
										// The counter bump makes the next opening tick one more
										// day and point today at the next cell.
										game.saveData.addCounter("qd", 1);
										game.mainStage.showReward("tg", goldReward);
										doneButton.setVisible(true);

										// Logs the 1-based day just claimed.
										game.sdkHelper.statistics.logEvent("l_awd", todayIndex + 1);
									}
									// The linked button is optional; without setSignInButton no
									// badge is cleared.
									if (signInButton!=null) {
										signInButton.removeBadge();
									}
								}
							});
						}
					}

					@Override
					public void failed(Throwable t) {
						Gdx.app.postRunnable(new Runnable() {

							@Override
							public void run() {
								tick.remove();
								claimButton.setVisible(true);
							}
						});
					}

					@Override
					public void cancelled() {
						// ignore
					}
				});
			}
		});
		// The builder's latest actor is the sign-in button just added, which the click handler
		// hides and shows again.
		claimButton = b.getActor();

		b.addLabel("今日已签到，请明日再来!", "but40").placeCenter(315, 266).autoName();
		doneButton = b.getActor();

		// check btn status
		if (canSignInToday()) {
			claimButton.setVisible(true);
			doneButton.setVisible(false);
		} else {
			doneButton.setVisible(true);
			claimButton.setVisible(false);
		}

		// Once all 28 days are claimed, the sign-in button stays hidden even on a new day.
		if (todayIndex >= dayCells.size()) {
			claimButton.setVisible(false);
		}
	}

	@Override
	public void onReady() {
		GameAssets.popIn(this);
	}

	/**
	 * Links the button whose badge is removed after any successful date check.
	 */
	public void setSignInButton(BadgeButton btn) {
		this.signInButton = btn;
	}

}
