/*
 * Gives a lazily created shared object that forwards logout and app-open events to an optional
 * card handler loaded by class name. getInstance uses double-checked locking, and the volatile
 * field lets other threads see the finished object. When no handler loads, both notify calls do
 * nothing.
 */
package cards;

import android.content.Context;

import logging.MoLogger;

public class CardManager {

    public static volatile CardManager instance;
    public CardHandler handler;

    public static CardManager getInstance(){
        if(null == instance){
            synchronized(CardManager.class){
                if(null == instance){
                    instance = new CardManager();
                }
            }
        }
        return instance;
    }

    public CardManager(){
        loadHandler();
    }

    public final void loadHandler(){
        try {
            // The card module is optional, so its handler is loaded reflectively when present
            CardHandler h = (CardHandler) Class.forName("com.moengage.cards.internal.CardHandlerImpl").newInstance();
            handler = h;
        } catch (Exception e) {
            MoLogger.verbose("Core_CardManager loadHandler() : Card module not found.");
        }
    }

    public void notifyLogout(Context context){
        if(handler != null){
            handler.onLogout(context);
        }
    }

    public void notifyAppOpen(Context context){
        if(handler != null){
            handler.onAppOpen(context);
        }
    }
}
