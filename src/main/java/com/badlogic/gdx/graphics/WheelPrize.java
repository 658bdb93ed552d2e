/*
 * A prize record for the wheel. The icon path follows the type, and any type other than "tg" or
 * "tb" gets the third icon.
 */
package com.badlogic.gdx.graphics;

final class WheelPrize {
    public String type;
    public int amount;
    public String iconPath;
    
    public WheelPrize(String type, int amount) {
        this.type = type;
        this.amount = amount;
        
        if (type.equals("tg")) {
            iconPath = "res/img/game/d_jin2.png";
        } else if (type.equals("tb")) {
            iconPath = "res/img/game/skill_dan.png";
        } else {
            iconPath = "res/img/game/skill_time.png";
        }
    }
}
