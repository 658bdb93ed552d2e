/*
 * Builds the scrolling level-select map. LevelMapBuilder stacks background images from bottom to
 * top. The constructor places 300 LevelNode markers on that map, using a 61-entry coordinate table
 * that is reused and shifted upward, and a ChoiceScrollPane shows the map scrolled to the current
 * level. Each node's look comes from the save data's unlocked level and star score, and levels
 * with a red packet get a bubble that removeLevelBubble later takes off. Fixed HUD buttons, a
 * money label and a delayed red-packet marquee (shown only on some runs) are added over the pane,
 * and refreshHud re-reads gold, money and ad readiness into them.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.TreeMap;

public final class ChoiceScreen extends GameActor {
    /**
     * Maps each level number (1 to levelCount) to its node. The constructor fills it in map order,
     * and removeLevelBubble reads it.
     */
    TreeMap<Integer, LevelNode> levels = new TreeMap<>();
    /**
     * Sets how many nodes are placed. Only the first 61 come from levelPositions; the rest are
     * generated by shifting earlier points upward.
     */
    int levelCount = 300;
    private ChoicePanel topBar;

    public ChoiceScreen() {
        ElapsedTimer elapsedTimer = new ElapsedTimer("create ChoiceScreen");
        // The builder is both the map group and its own layer, so backgrounds, nodes, cloud and
        // lock all land in the one actor that the scroll pane wraps.
        LevelMapBuilder builder = new LevelMapBuilder(this);
        builder.layer = builder;
        builder.currentHeight = 0;
        builder.addBackground("bg1.jpg", builder);
        builder.addBackground("bg2.jpg", builder);
        builder.addBackground("bg3.jpg", builder);
        // height at which the repeated part of the map begins
        builder.mapHeight = builder.currentHeight;

        // From here the backgrounds repeat bg4, bg2, bg3. Generated level positions are lifted
        // into this part by mapHeight - 406 for every 60 levels.
        builder.addBackground("bg4.jpg", builder);
        builder.addBackground("bg2.jpg", builder);
        builder.addBackground("bg3.jpg", builder);
        builder.addBackground("bg4.jpg", builder);
        builder.addBackground("bg2.jpg", builder);
        builder.addBackground("bg3.jpg", builder);
        builder.addBackground("bg4.jpg", builder);
        builder.addBackground("bg2.jpg", builder);
        builder.addBackground("bg3.jpg", builder);
        builder.addBackground("bg4.jpg", builder);
        builder.addBackground("bg2.jpg", builder);
        builder.addBackground("bg3.jpg", builder);

        // The map's size must equal the stacked background height, because the scroll pane takes
        // its scroll range from the widget's size.
        builder.setSize(GameAssets.screenWidth, builder.currentHeight);

        // One listener serves every node, and it is attached only to level nodes, so the cast
        // below holds. It reads unlockedLevel at click time, not the value read once further down.
        SoundClickListener clickListener = new SoundClickListener(300) {
            @Override
            public void onClick(Actor actor) {
                LevelNode node = (LevelNode) actor;
                // A level above the unlocked one only shows a tip. The current level and earlier
                // ones load into save data and then open the start window.
                if (node.levelIndex > game.saveData.unlockedLevel) {
                    game.mainStage.showTip("请先通过前面的关卡");
                } else {
                    game.saveData.loadLevel(node.levelIndex);
                    LevelStartWindow w = new LevelStartWindow();
                    game.mainStage.showGroup(w);
                }
            }
        };
        Point[] points = new Point[levelCount];
        // Each level past 61 copies the point 60 levels earlier and lifts it by mapHeight - 406.
        // For example, index 61 (level 62) takes index 1 (321, 304) and becomes (321, 304 +
        // mapHeight - 406). Index 121 copies index 61, so its lift is doubled.
        for (int i = 0; i < levelCount; i++) {
            if (i < 61) {
                points[i] = levelPositions[i];
            } else {
                // for generated repeat cell
                Point source = points[i - 60];

                // shift into the repeated part of the map
                points[i] = new Point(source.x, source.y + builder.mapHeight - 406);
            }
        }

        // Read once for the node states: below it is passed, equal is current, above is locked.
        int unlocked = game.saveData.unlockedLevel;
        int level = 1;
        // level moves in step with the points array, so points[0] becomes level 1.
        for (Point lv : points) {
            LevelNode node = new LevelNode();
            builder.layer.addActor(node);
            levels.put(level, node);
            node.setPosition(lv.x, lv.y);
            node.addListener(clickListener);

            int stars = game.saveData.getScore(level);
            // If unlocked is outside 1 to 300, no node takes the current branch and currentLevelY
            // keeps the int default of 0.
            if (level < unlocked) {
                // reached
                node.setup(0, level, stars);
            } else if (level == unlocked) {
                // current level
                node.setup(2, level, stars);

                // remember current level Y
                currentLevelY = lv.y;
            } else {
                // not reached
                node.setup(1, level, -1);
            }

            // Levels for which hasRedPacket is true get a bubble, which HongbaoDialog later takes
            // off through removeLevelBubble.
            if (game.saveData.hasRedPacket(level))
                node.showBubble();
            level++;
        }

        // add cloud
        Image ico = GameAssets.widgets.image("res/img/choice/cloud.png");
        builder.layer.addActor(ico);
        // The cloud's top edge meets the top of the stacked backgrounds.
        float y = builder.currentHeight - ico.getHeight();
        ico.setY(y);

        // add lock, placed relative to the cloud's height
        ico = GameAssets.widgets.image("res/img/choice/lock.png");
        builder.layer.addActor(ico);
        // Placed 80 above the cloud's bottom. Touch is enabled explicitly so that its click
        // listener fires.
        ico.setPosition(350, y + 80);
        ico.setTouchable(Touchable.enabled);
        ico.addListener(new SoundClickListener() {
            @Override
            public void onClick(Actor actor) {
                game.sdkHelper.statistics.logEvent("c_lock");
                game.mainStage.showTip("通关后解锁更多关卡!");
            }
        });

        // Created after the node loop has set currentLevelY, which the pane's layout reads.
        ChoiceScrollPane pane = new ChoiceScrollPane(this, builder);

        this.addActor(pane);

        topBar = new ChoicePanel();
        // Added after the pane, so it draws over the scrolling map. refreshHud updates its gold
        // label.
        this.addActor(topBar);

        // These buttons go straight onto this screen, outside the pane, so they stay fixed while
        // the map scrolls.
        ActorBuilder ab = new ActorBuilder(this);
        BadgeButton btn;

        // setting
        btn = new BadgeButton("res/img/choice/setting.png", "更多设置", "but20");
        btn.setLabelOffset(-50);
        ab.addActor(btn).position(10, 20);
        btn.addIconListener(new SoundClickListener() {
            @Override
            public void onClick(Actor actor) {
                SettingsWindow w = new SettingsWindow();
                game.mainStage.showGroup(w);
            }
        });

        // zan
        zanButton = new BadgeButton("res/img/choice/zan.png", "好评有礼", "but20");
        zanButton.setLabelOffset(-50);

        ab.addActor(zanButton).position(GameAssets.screenWidth - 110, 20);
        zanButton.addIconListener(new SoundClickListener(2000) {
            @Override
            public void onClick(Actor actor) {
                // Gold is granted only when has_zan is still absent, one second later on the main
                // stage. The flag is set after this check on every click, so later clicks still
                // open the URL but give no gold.
                if (!game.saveData.props.contains("has_zan")) {
                    RunnableAction runAction = Actions.run(new Runnable() {
                        public void run() {
                            int gold = game.config.getInteger("gold_zan");
                            game.mainStage.showReward("tg", gold);
                        }
                    });
                    DelayAction delayAction = Actions.delay(1.0f, runAction);
                    game.mainStage.addAction(delayAction);
                }
                game.saveData.props.putBoolean("has_zan", true);
                zanButton.removeBadge();
                game.sdkHelper.statistics.logEvent("c_zan");
                String url = game.config.getString("url_zan");
                if (url != null)
                    Gdx.net.openURI(url);
            }
        });
        // The badge shows only until the first click sets has_zan.
        if (!game.saveData.props.contains("has_zan"))
            zanButton.showBadge(75, 75, "res/img/choice/red.png");

        zanButton.setVisible(false);
        // Hidden unless level 8 or beyond is unlocked and the config flag show_zan is on.
        if (game.saveData.unlockedLevel >= 8 && game.config.getBoolean("show_zan"))
            zanButton.setVisible(true);

        // coin
        freeCoinButton = new BadgeButton("res/img/choice/but_video2.png", "免费金币", "but20");
        freeCoinButton.setLabelOffset(-50);
        ab.addActor(freeCoinButton).position(526, 630);
        // Its visibility is set only in refreshHud, which shows it while the ad controller reports
        // a reward ready.
        freeCoinButton.addListener(new SoundClickListener(2000) {
            @Override
            public void onClick(Actor actor) {
                game.sdkHelper.adController.playGoldVideo();
            }
        });
        freeCoinButton.showBadge(75, 75, "res/img/choice/red.png");

        // shop
        btn = new BadgeButton("res/img/choice/but_shop.png", "商店", "but20");
        btn.setLabelOffset(-47);
        ab.addActor(btn).position(526, 920);
        btn.addListener(new SoundClickListener() {
            @Override
            public void onClick(Actor actor) {
                ShopWindow w = new ShopWindow();
                game.mainStage.showGroup(w);
            }
        });

        // checkin
        checkinButton = new BadgeButton("res/img/choice/but_qian.png", "签到领奖", "but20");
        checkinButton.setLabelOffset(-35);
        ab.addActor(checkinButton).position(526, 777);

        checkinButton.addListener(new SoundClickListener() {
            @Override
            public void onClick(Actor actor) {
                SignInWindow w = new SignInWindow();
                w.setSignInButton(checkinButton);
                game.mainStage.showGroup(w);
            }
        });
        // Whether the badge shows is decided once, when the screen is built.
        if (SignInWindow.canSignInToday())
            checkinButton.showBadge(75, 68, "res/img/choice/red.png");

        // hongbao
        ab.addImage("res/img/choice/hongbao.png").autoName().position(15, GameAssets.screenHeight - 220 + 5);
        // getActor returns the actor added last, here the red-packet image.
        hongbaoButton = ab.getActor();
        ab.addScaleFeedback();
        hongbaoButton.addListener(new DebouncedClickListener() {
            @Override
            public void onClick(Actor actor) {
                // If the config has no hongbao_tip entry, tapping does nothing.
                if (game.config.contains("hongbao_tip")) {
                    String s = game.config.getString("hongbao_tip");
                    game.mainStage.showTip(s);
                }
            }
        });

        ab.addLabel("0", "but50").autoName().position(108, GameAssets.screenHeight - 212 + 5);
        // The cast holds because the last actor added was the label.
        moneyLabel = (Label) ab.getActor();
        moneyLabel.setAlignment(Align.left);
        // Must run after topBar, freeCoinButton and moneyLabel are assigned, because refreshHud
        // reads all three.
        refreshHud();

        // Needs the config flag and then a random coin flip, so the marquee is scheduled on about
        // half of the constructions.
        if (game.config.getBoolean("hongbao_marquee") && !game.random.nextBoolean()) {
            RunnableAction marqueeAction = Actions.run(new Runnable() {
                public void run() {
                    // Skipped if hasShownImages is true at the moment the 2 s delay ends.
                    if (!game.mainStage.hasShownImages()) {
                        RedPacketNotice notice = new RedPacketNotice();
                        addActor(notice);
                        int count = game.random.nextInt(3) + 1;
                        for (int i = 0; i < count; i++) {
                            // A random seven-digit name from 1000000 to 1999999.
                            String name = String
                                    .valueOf(1_000_000 + game.random.nextInt(1_000_000));
                            // nextInt(10)+3 gives 3 to 12. Tripled and plus one, that becomes 10
                            // to 37, always one more than a multiple of 3; for example 5 gives 16.
                            int level = game.random.nextInt(10) + 3;
                            level *= 3;
                            level++;
                            // The amount falls in [3, 8).
                            float amount = 3 + game.random.nextInt(5);
                            amount += game.random.nextFloat();
                            notice.addMessage(name, level, amount);
                        }
                        notice.start();
                    }
                }
            });
            // The delay is one of this screen's own actions, so it only counts down while the
            // screen is acting on a stage.
            addAction(Actions.delay(2.0f, marqueeAction));
        }
        elapsedTimer.logElapsed();

        // play music every time entering choice screen
        GameAssets.settings.playMusic("res/music/begin.mp3");

        if (game.visitor.needsVisit()) {
            game.visitor.visitServer();
        }
    }

    BadgeButton zanButton;
    private BadgeButton freeCoinButton;
    BadgeButton checkinButton;
    int currentLevelY;
    private Label moneyLabel;
    private Actor hongbaoButton;

    /**
     * Map coordinates for levels 1 to 61 in order, with y growing toward the top of the map.
     * Entries from index 1 onward are reused, shifted, for level 62 and above.
     */
    static Point[] levelPositions = new Point[]{
            new Point(175, 186),
            new Point(321, 304),
            new Point(519, 369),
            new Point(387, 496),
            new Point(197, 501),
            new Point(83, 635),
            new Point(243, 689),
            new Point(419, 741),
            new Point(386, 863),
            new Point(237, 935),
            new Point(111, 1071),
            new Point(41, 1217),
            new Point(225, 1239),
            new Point(369, 1295),
            new Point(161, 1431),
            new Point(61, 1657),
            new Point(170, 1779),
            new Point(344, 1795),
            new Point(428, 1941),
            new Point(387, 2121),
            new Point(414, 2299),
            new Point(203, 2325),
            new Point(335, 2461),
            new Point(495, 2573),
            new Point(395, 2709),
            new Point(187, 2801),
            new Point(189, 2957),
            new Point(337, 3001),
            new Point(457, 3115),
            new Point(317, 3256),
            new Point(423, 3369),
            new Point(213, 3375),
            new Point(62, 3509),
            new Point(205, 3593),
            new Point(499, 3845),
            new Point(483, 4013),
            new Point(346, 4099),
            new Point(195, 4245),
            new Point(135, 4383),
            new Point(213, 4527),
            new Point(331, 4655),
            new Point(435, 4821),
            new Point(291, 4901),
            new Point(68, 5017),
            new Point(137, 5155),
            new Point(180, 5295),
            new Point(335, 5335),
            new Point(463, 5415),
            new Point(409, 5561),
            new Point(290, 5669),
            new Point(166, 5777),
            new Point(79, 5911),
            new Point(295, 6013),
            new Point(129, 6097),
            new Point(31, 6237),
            new Point(121, 6409),
            new Point(319, 6399),
            new Point(496, 6403),
            new Point(525, 6605),
            new Point(361, 6693),
            new Point(160, 6765),
    };

    /**
     * Reads topBar, freeCoinButton and moneyLabel, so it can run only after the constructor has
     * assigned all three. It pulls fresh values on every call.
     */
    public final void refreshHud() {
        topBar.updateGoldLabel();
        freeCoinButton.setVisible(game.sdkHelper.adController.rewardReady);
        // Formats with the default locale, so money 12.345 gives "12.35元". The width 3 never pads,
        // because two decimals already make at least four characters.
        String s = String.format("%3.2f元", game.saveData.money);
        moneyLabel.setText(s);
    }

    /**
     * Keys run from 1 to levelCount, so a level outside that range does nothing, and neither does
     * a node that never had a bubble.
     */
    public final void removeLevelBubble(int level) {
        LevelNode node = levels.get(level);
        if (node != null)
            node.removeBubble();
    }
}
