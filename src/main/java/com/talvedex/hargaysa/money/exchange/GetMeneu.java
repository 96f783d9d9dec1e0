/*
 * Plain holder pairing a menu text string with an int image value, each read and written through
 * its getter and setter.
 */
package com.talvedex.hargaysa.money.exchange;

public class GetMeneu {
  private   String textmenue;
  private   int img;

    public String getTextmenue() {
        return textmenue;
    }

    public void setTextmenue(String textmenue) {
        this.textmenue = textmenue;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
