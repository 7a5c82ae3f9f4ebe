package com.privenex.httpmodule.volley;

import com.android.volley.toolbox.HurlStack;

/**
 * The HttpURLConnection stack under PoBasicNetwork; it keeps every response header, including
 * repeated Set-Cookie lines, as Volley's HurlStack does.
 */
public class PoHurlStack extends HurlStack {
}
