/*
 * Checks in with a remote server once a day. needsVisit compares today's formatted date with
 * net_day, and visitServer posts the channel and app version as JSON. The reply goes to
 * VisitListener, which stores net_day on success.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.badlogic.gdx.utils.JsonWriter.OutputType;

import java.util.Date;

public final class ServerVisitor extends GameHolder {

	public final boolean needsVisit() {
		String lastVisit = game.config.getString("net_day");
		String today = DateUtils.format(new Date());
		// A never-stored net_day is null, so the first check always asks for a visit.
		return !today.equals(lastVisit);
	}

	public final void visitServer() {
		GameAssets.log.info("visitServer");
		String channel = game.config.getChannel();
		String version = game.sdkHelper.getVersion();
		JsonValue object = new JsonValue(ValueType.object);
		object.addChild("channel", new JsonValue(channel));
		object.addChild("version", new JsonValue(version));
		String jsonText = object.toJson(OutputType.json);
		String server = game.config.getString("asay_server");
		Net.HttpRequest request = new HttpRequestBuilder().newRequest().method("POST").timeout(5000).url(server).content(jsonText).build();
		VisitListener listener = new VisitListener(this);
		// The request is sent asynchronously with a 5 s timeout.
		Gdx.net.sendHttpRequest(request, listener);
	}

}
