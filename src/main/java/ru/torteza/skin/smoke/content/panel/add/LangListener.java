/*
 * Callback receiving the "lang" code of a clicked header language button.
 */
package ru.torteza.skin.smoke.content.panel.add;

public interface LangListener {
    public void onLang(String lang);
}
