/*
 * Stores a URL pattern split on "/" together with its handler. match splits the URL the same way,
 * drops one trailing slash, requires equal segment counts, and compares segments
 * case-insensitively. {{name}} segments capture the real value under that name.
 */
package io.jalvato.routing;

import android.os.Bundle;

/**
 * Store target URL Layer
 *
 */
class Layer {
    public String[] splitedPathes;
    public Object handler;
    public Layer(String url, Object handler) {

        if(url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        splitedPathes = url.split("/");
        this.handler = handler;
    }

    public Object match(String url, Bundle param) {

        if(url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }

        Bundle realParam = new Bundle();
        String[] splitedUrl = url.split("/");

        if (splitedUrl.length == splitedPathes.length) {
            int urlIdx = 0;
            for (String path : splitedPathes) {
                String real = splitedUrl[urlIdx++];
                if (path.startsWith("{{") && path.endsWith("}}")) {
                    realParam.putString(path.substring(2, path.length() - 2), real);
                    continue;
                } else if (path.equals("*")) {
                    break;
                } else if (!path.equalsIgnoreCase(real)) {
                    return null;
                }
            }
            // Captured values reach the caller's bundle only on a match.
            param.putAll(realParam);
            return handler;
        } else {
            return null;
        }
    }
}
