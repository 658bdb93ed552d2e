/*
 * Handles the daily server reply. A 200 whose trimmed body looks like a JSON object stores today
 * as net_day and copies every top-level field into saveData.props as a string, then marks the save
 * dirty so the next save persists them. Because props is FallbackPreferences' primary source,
 * these values override the bundled config. Other statuses are logged through failed(null), and a
 * body that is not object-shaped is ignored.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.Date;

final class VisitListener implements HttpResponseListener {
	private ServerVisitor owner;

	VisitListener(ServerVisitor parent) {
		owner = parent;
	}

	@Override
	public final void handleHttpResponse(HttpResponse resp) {
		if (resp.getStatus().getStatusCode() == 200) {
			String text = resp.getResultAsString();
			String trimmed = text.trim();
			if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
				String nowday = DateUtils.format(new Date());
				owner.game.saveData.props.putString("net_day", nowday);
				owner.game.saveData.markDirty();
				GameAssets.log.info("visitServer success:" + nowday);
				GameAssets.log.info(text);

				for (JsonValue param : (new JsonReader()).parse(text)) {
					owner.game.saveData.props.putString(param.name, param.asString());
				}
			}
		} else {
			failed(null);
		}

	}

	@Override
	public final void failed(Throwable t) {
		GameAssets.log.info("visitServer failed:" + t);
	}

	@Override
	public final void cancelled() {
	}
}
