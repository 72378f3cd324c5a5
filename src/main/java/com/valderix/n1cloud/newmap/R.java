package com.valderix.n1cloud.newmap;

public final class R {
    private R() {
    }
}
