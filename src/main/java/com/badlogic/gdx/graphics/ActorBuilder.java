/*
 * Fluent helper that creates scene2d actors, adds each one to a single parent Group, and then
 * styles whichever actor was added last. Images and labels come from the shared WidgetFactory.
 * Every add goes through addActor, which both attaches the actor and makes it the target of later
 * chained calls such as position, size, name or the touch-feedback methods. Every styling method
 * expects an add to have happened first, because the actor field is null until then.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * 演员构造类
 * <p>
 * 使用 Builder 模式构造 Actor 的属性，让代码更整洁
 */
public final class ActorBuilder {
    /**
     * Group that receives every added actor. It stays null with the no-argument constructor, so
     * every add then throws NullPointerException.
     */
    private Group parent;
    private Actor actor;
    /**
     * Read from GameAssets.widgets once, when the builder is created, so a later reassignment of
     * that static field does not reach this builder.
     */
    private WidgetFactory widgets = GameAssets.widgets;

    /**
     * Counter used by autoName(). It only grows, so names stay distinct within one builder.
     */
    private int nameCount = 0;


    public ActorBuilder() {

    }

    /**
     * 默认
     *
     * @param parent 会把新演员加入这个父节点中
     */
    public ActorBuilder(Group parent) {
        this();
        this.parent = parent;
    }


    // ========== Public API ==========

    /**
     * 位置
     *
     * @param x .
     * @param y .
     * @return builder 链
     */
    public final ActorBuilder position(float x, float y) {
        // With the default alignment this places the actor's bottom-left corner at (x, y) in
        // parent coordinates.
        actor.setPosition(x, y);
        return this;
    }

    /**
     * A Group must be set as parent before this is used, or addActor throws NullPointerException.
     */
    public final ActorBuilder positionFixed(float x, float y, int align) {
        // The align flags choose which point of the actor lands on (x, y), for example
        // Align.center or Align.topRight.
        actor.setPosition(x, y, align);
        return this;
    }

    /**
     * 加入演员
     *
     * @param newActor .
     * @return builder 链
     */
    public final ActorBuilder addActor(Actor newActor) {
        // Each added actor replaces the current one, so later chained calls affect only the
        // latest.
        this.actor = newActor;
        parent.addActor(newActor);
        return this;
    }

    /**
     * 增加事件监听器
     */
    public final ActorBuilder addListener(EventListener eventListener) {
        // Images and labels from WidgetFactory start untouchable. Without this the listener would receive no
        // touches.
        enableTouch();
        actor.addListener(eventListener);
        return this;
    }

    /**
     * 增加图片
     *
     * @param resourceName 资源名称
     * @return builder 链
     */
    public final ActorBuilder addImage(String resourceName) {
        // Because addActor makes the new image current, position, size or name calls that follow
        // in the chain apply to this image.
        Image img = widgets.image(resourceName);
        addActor(img);
        return this;
    }

    /**
     * 增加标签
     *
     * @param text      .
     * @param styleName .
     * @return builder 链
     */
    public final ActorBuilder addLabel(String text, String styleName) {
        Label label = widgets.label(text, styleName);
        addActor(label);
        return this;
    }

    /**
     * The tint is set before the label is attached, and the label then becomes the current actor
     * like any other add.
     */
    public final ActorBuilder addColoredLabel(String text, String styleName, Color color) {
        Label label = widgets.label(text, styleName);
        label.setColor(color);
        addActor(label);
        return this;
    }

    /**
     * Returns the latest added actor, or null before any add.
     */
    public final Actor getActor() {
        return actor;
    }

    /**
     * 设置位置在父容器正中间。
     *
     * @return builder 链
     */
    public final ActorBuilder centerInParent() {
        // Uses the parent's current size. While that is 0, the actor centres on the parent's
        // origin.
        actor.setPosition(parent.getWidth() / 2, parent.getHeight() / 2, Align.center);
        return this;
    }

    /**
     * Unlike centerInParent, the centre point is given explicitly in parent coordinates, so it
     * does not depend on the parent's size.
     */
    public final ActorBuilder placeCenter(float centerX, float centerY) {
        actor.setPosition(centerX, centerY, Align.center);
        return this;
    }

    public final ActorBuilder name(String name) {
        actor.setName(name);
        return this;
    }

    /**
     * 自动生成名称, 设置到 actor
     *
     * @return builder 链
     */
    public final ActorBuilder autoName() {
        // Example: a Table added as the second named actor gets the name "left-2-[Table]".
        nameCount += 1;
        String itemName;
        // Groups are named by their simple class name. Any other actor uses its toString() text
        // inside the brackets.
        if (actor instanceof Group) {
            itemName = actor.getClass().getSimpleName();
        } else {
            itemName = actor.toString();
        }
        String name = "left"
                + "-" + nameCount
                + "-" + "[" + itemName + "]";
        actor.setName(name);
        return this;
    }

    /**
     * Overrides the natural size the widget was created with, so an image is stretched to the
     * given box.
     */
    public final ActorBuilder size(float width, float height) {
        actor.setSize(width, height);
        return this;
    }

    /**
     * 用户可点击
     *
     * @return builder 链
     */
    public final ActorBuilder enableTouch() {
        actor.setTouchable(Touchable.enabled);
        return this;
    }

    /**
     * 点击放大特效
     *
     * @return builder 链
     */
    public final ActorBuilder addScaleFeedback() {
        // Capture listeners only see touches that hit this actor, so it is made touchable first.
        // addAlphaFeedback and addPulseFeedback do the same.
        enableTouch();
        // Capture listeners are notified before the actor's ordinary listeners, so the feedback
        // plays even when a later listener handles the touch.
        actor.addCaptureListener(TouchFeedback.SCALE);
        return this;
    }

    /**
     * 点击半透明特效
     *
     * @return builder 链
     */
    public final ActorBuilder addAlphaFeedback() {
        enableTouch();
        actor.addCaptureListener(TouchFeedback.ALPHA);
        return this;
    }

    public final ActorBuilder addPulseFeedback() {
        enableTouch();
        actor.addCaptureListener(TouchFeedback.PULSE);
        return this;
    }
}
