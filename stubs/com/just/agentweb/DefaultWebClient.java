// Stand-in for AgentWeb (com.just.agentweb), which Maven Central does not serve: the choice of how links to
// other apps open (used by WebViewClient).
package com.just.agentweb;

public final class DefaultWebClient {
    /** DERECT: a link that no web page can show is handed straight to the app that takes it. */
    public enum OpenOtherPageWays {
        DERECT
    }

    private DefaultWebClient() {
    }
}
