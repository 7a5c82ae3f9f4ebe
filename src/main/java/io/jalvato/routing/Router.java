package io.jalvato.routing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.jalvato.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class handles deeplinks for Android apps
 * For example, the following deeplink url will be processed optional.
 *
 *   (scheme)://(host)/path/to/app
 *     (A)           (B)  (C)
 *   - (A) deeplink scheme (for Android: http, https, and additional Custom URL Scheme)
 *   - (B) deeplink host
 *   - (C) path you want to catch
 *
 */
public class Router {
    private static Router instance = new Router();

    private List<Layer> layerStack = new ArrayList<>();

    public static Router getInstance() {
        return instance;
    }

    Router() { }

    public void register(String url, Object handler) {
        layerStack.add(new Layer(url, handler));
    }

    Object findMatches(String url, Bundle param) {
        // The first registered layer that matches wins.
        for(Layer layer : layerStack) {
            Object x = layer.match(url, param);
            if(x != null) {
                return x;
            }
        }
        return null;
    }

    /**
     * Returns false only when no route matches. For an activity route, string params become extras
     * and "udl" is set to true.
     */
    public boolean handleLink(String url, Bundle param, Context context) {

        final Object handler = findMatches(url, param);

        if(handler == null) {
            Logger.d("No match route found with URL : %s", url);
            return false;

        } else {

            if (handler instanceof Class) {
                Intent intent = new Intent(context, (Class) handler);
                for (String key : param.keySet()) {
                    intent.putExtra(key, param.getString(key));
                }
                intent.putExtra("udl", true);

                // Starting an activity from a context that is not an activity needs a new task.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);

            } else if (handler instanceof DeepLinkHandler) {
                ((DeepLinkHandler) handler).onLink(url, param, context);
                return true;
            }
        }
        return true;
    }
}
