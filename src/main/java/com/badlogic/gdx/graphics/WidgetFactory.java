/*
 * Builds scene2d buttons, images and labels from drawables and label styles looked up in a
 * SkinRegistry, and offers static helpers that size an actor or centre it in its parent. Every
 * widget gets a centred origin, so scaling or rotating happens around its middle. Images and
 * labels are made untouchable. setupButton turns touch back on for any actor and attaches the
 * shared SCALE feedback.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

/**
 * 负责构造 LibGDX 控件
 */
public final class WidgetFactory {
    /**
     * Skin supplying drawables and label styles.
     */
    private SkinRegistry skin;

    /**
     * The registry is held by reference and used by every later call.
     */
    public WidgetFactory(SkinRegistry skin) {
        this.skin = skin;
    }

    /**
     * 设置大小为默认值
     */
    public static void setDefaultSize(Actor actor) {
        // Reads the screen size from GameAssets at call time, so the size recorded there must
        // already be set.
        actor.setSize(GameAssets.screenWidth, GameAssets.screenHeight);
    }

    /**
     * 居中于父容器
     */
    public static void centerInParent(Actor actor) {
        // The actor must already have a parent, otherwise this throws NullPointerException. It
        // uses the parent's current size.
        actor.setPosition(actor.getParent().getWidth() / 2, actor.getParent().getHeight() / 2, Align.center);
    }

    /**
     * 垂直居中于父容器
     */
    public static void centerVertically(Actor actor) {
        // Moves only Y, and like centerInParent it needs a parent; with Align.center, a parent 800
        // high puts the actor's middle at y 400.
        actor.setY(actor.getParent().getHeight() / 2, Align.center);
    }


    // ========== 创建控件 ==========

    /**
     * Button
     *
     * @return button
     */
    public final Button button(String text, String fontName, String btnUpName, String btnDownName) {
        // Each drawable is fetched, or loaded on first use, before the Button is built, because
        // the Button constructor sizes the button from the up drawable.
        Drawable drawableUp = skin.getOrLoadDrawable(btnUpName);
        Drawable drawableDown = skin.getOrLoadDrawable(btnDownName);
        Button button = new Button(drawableUp, drawableDown);

        // The label comes from GameAssets.widgets, not from this instance.
        Label textLabel = GameAssets.widgets.label(text, fontName);
        // The button already has its size at this point, so the centre below is real; for example,
        // a 200 by 80 up image puts the label's middle at (100, 40).
        button.addActor(textLabel);

        // 为按钮设置标签
        // 重设标签的坐标为父容器正中间
        textLabel.setPosition(button.getWidth() / 2,
                button.getHeight() / 2,
                Align.center);

        // A centred origin makes scale feedback grow around the middle rather than the bottom-left
        // corner.
        button.setOrigin(Align.center);
        return button;
    }

    /**
     * 图片
     *
     * @param name 名称
     * @return image
     */
    public final Image image(String name) {
        Drawable drawable = skin.getOrLoadDrawable(name);
        Image image = new Image(drawable);
        // Images ignore touches by default. Touch must be enabled before listeners will fire, as
        // ActorBuilder.enableTouch does.
        image.setTouchable(Touchable.disabled);
        image.setOrigin(Align.center);

        return image;
    }

    /**
     * Label
     *
     * @param text      文字
     * @param labelName 样式名
     * @return label
     */
    public final Label label(String text, String labelName) {
        // Null text yields an empty label.
        CharSequence data = text == null ? "" : text;
        // The style named labelName is taken from the skin.
        Label label = new Label(data, skin, labelName);
        // With touch disabled, a tap on a button's text passes through the label and hits the
        // button underneath.
        label.setTouchable(Touchable.disabled);
        label.setAlignment(Align.center);
        label.setOrigin(Align.center);
        return label;
    }

    public final void setupButton(Actor actor) {
        // Touch is enabled first, because images and labels from this factory start disabled and
        // would never receive the event. As a capture listener, SCALE sees the touch on its way
        // down from the root, before any listener on the target itself.
        actor.setTouchable(Touchable.enabled);
        // Same scale feedback as ActorBuilder.addScaleFeedback.
        actor.addCaptureListener(TouchFeedback.SCALE);
    }
}
