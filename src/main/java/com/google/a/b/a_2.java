/*
 * Abstract adapter that turns mediation requests into Google Mobile Ads requests and reports ad
 * events back to mediation listeners. Every load method builds its request through a(Context,
 * request, extras, params), which copies the request's targeting data and attaches the bundle from
 * the abstract a(Bundle, Bundle). Ad unit ids come from the "pubid" server parameter. The banner,
 * b and native loads each wrap their listener in a forwarder class (c, d or e) that maps SDK
 * events to listener calls, while the loadAd flow reports through the forwarder held in field c.
 * That flow needs the initializing method to store context and listener first; a() drops the held
 * ad references.
 */
package com.google.a.b;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d.a.z;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e.k;
import com.google.android.gms.ads.e.l;
import com.google.android.gms.ads.g_2;
import com.google.android.gms.e.fy;
import com.google.android.gms.e.hc;
import com.google.android.gms.e.ir;

import java.util.Date;
import java.util.Set;

@fy
public abstract class a_2 implements com.google.android.gms.ads.e.c, com.google.android.gms.ads.e.g,
        com.google.android.gms.ads.g.a.a, ir {

    /*
    * Builds the extras bundle that is attached to every ad request.
    */
    protected abstract Bundle a(Bundle networkExtras, Bundle serverParameters);

    // Banner ad.
    protected AdView a;

    // Interstitial ad.
    protected g_2 b;

    // Ad unit id given on initialization.
    private String adUnitId;
    // Application context given on initialization.
    private Context context;
    // Interstitial that is being loaded for the listener.
    private g_2 interstitial;
    // Listener given on initialization.
    private com.google.android.gms.ads.g.a.b listener;
    // Loader for native ads.
    private com.google.android.gms.ads.b_2 adLoader;

    /*
    * Copies the data of the mediation request into a new ad request.
    */
    c_2 a(Context context, com.google.android.gms.ads.e.a_2 mediationAdRequest,
            Bundle networkExtras, Bundle serverParameters) {
        // Each optional value is copied only when set: a null birthday, gender 0, null keywords
        // and a null location are skipped.
        c_2.a builder = new c_2.a();

        // Set birthday.
        Date birthday = mediationAdRequest.a();
        if (birthday != null) {
            builder.a(birthday);
        }

        // Set gender.
        int gender = mediationAdRequest.b();
        if (gender != 0) {
            builder.a(gender);
        }

        // Set keywords.
        Set<String> keywords = mediationAdRequest.c();
        if (keywords != null) {
            for (String keyword : keywords) {
                builder.a(keyword);
            }
        }

        // Set location.
        Location location = mediationAdRequest.d();
        if (location != null) {
            builder.a(location);
        }

        if (mediationAdRequest.f()) {
            builder.b(z.a().a(context));
        }

        // -1 leaves the flag unset; otherwise 1 passes true and any other value, e.g. 0, passes
        // false.
        if (mediationAdRequest.e() != -1) {
            builder.a(mediationAdRequest.e() == 1);
        }

        builder.b(mediationAdRequest.g());

        // Set extras.
        builder.a(com.google.a.b.a.a.class, a(networkExtras, serverParameters));

        return builder.a();
    }

    /**
     * Bundle.getString returns null when the key is absent, so a missing pubid gives a null ad
     * unit id.
     */
    public String a(Bundle serverParameters) {
        return serverParameters.getString("pubid");
    }

    /**
     * Calls c() on the banner view before dropping it; the other references are only set to null,
     * so e() and g() need a new load before use.
     */
    @Override
    public void a() {
        if (a != null) {
            a.c();
            a = null;
        }
        if (b != null) {
            b = null;
        }
        if (adLoader != null) {
            adLoader = null;
        }
        if (interstitial != null) {
            interstitial = null;
        }
    }

    @Override
    public void a(Context context, com.google.android.gms.ads.e.a_2 mediationAdRequest, String adUnitId,
            com.google.android.gms.ads.g.a.b listener, Bundle serverParameters, Bundle networkExtras) {
        // Keeps the application context rather than the passed one, so the field holds no activity
        // and can build a new g_2 on each loadAd.
        this.context = context.getApplicationContext();
        this.adUnitId = adUnitId;
        this.listener = listener;
        this.listener.a(this);
    }

    @Override
    public void a(Context context, com.google.android.gms.ads.e.d listener,
            Bundle serverParameters, d_2 adSize,
            com.google.android.gms.ads.e.a_2 mediationAdRequest, Bundle networkExtras) {
        // Each banner request replaces any earlier view in a; d() returns this one.
        a = new AdView(context);
        a
                .setAdSize(new d_2(adSize.b(), adSize.a()));
        a.setAdUnitId(a(serverParameters));
        // Events go through a new c that holds this adapter and the request's listener.
        a.setAdListener(new c(this, listener));
        a
                .a(a(context, mediationAdRequest, networkExtras,
                        serverParameters));
    }

    @Override
    public void a(Context context, com.google.android.gms.ads.e.f listener,
                                    Bundle serverParameters,
                                    com.google.android.gms.ads.e.a_2 mediationAdRequest, Bundle networkExtras) {
        // Each request replaces b; e() calls b.a() on whichever was loaded last.
        b = new g_2(context);
        b.a(a(serverParameters));
        b.a(new d(this, listener));
        b.a(a(context, mediationAdRequest,
                networkExtras, serverParameters));
    }

    @Override
    public void a(Context context, com.google.android.gms.ads.e.h listener, Bundle serverParameters,
            l mediationAdRequest, Bundle networkExtras) {
        // One e object serves as every native callback; the casts pick which of its interfaces
        // each builder call registers.
        e nativeAdListener = new e(this, listener);

        com.google.android.gms.ads.b_2.a builder =
                a(context, serverParameters.getString("pubid"))
                        .a((com.google.android.gms.ads.a_2) nativeAdListener);

        com.google.android.gms.ads.b.b options = mediationAdRequest.h();
        // Options are passed only when the request has them; i() and j() each register e for one
        // more native callback interface.
        if (options != null) {
            builder.a(options);
        }
        if (mediationAdRequest.i()) {
            builder.a((com.google.android.gms.ads.b.d.a) nativeAdListener);
        }
        if (mediationAdRequest.j()) {
            builder.a((com.google.android.gms.ads.b.e.a) nativeAdListener);
        }

        // Kept in adLoader so a() can drop it.
        adLoader = builder.a();
        adLoader.a(a(context, mediationAdRequest, networkExtras,
                serverParameters));
    }

    @Override
    public void a(com.google.android.gms.ads.e.a_2 mediationAdRequest,
                                        Bundle serverParameters,
                                        Bundle networkExtras) {
        // context and listener are set only by the initializing method above, so calling this
        // first logs and returns without loading.
        if (context == null || listener == null) {
            hc.b("AdMobAdapter.loadAd called before initialize.");
            return;
        }

        // A new object on each call, replacing any previous one in interstitial.
        interstitial = new g_2(context);
        interstitial.a(true);
        interstitial.a(a(serverParameters));
        // The forwarder in field c reads the listener field when each event fires, so it reports
        // to the listener stored at initialization.
        interstitial.a(c);
        interstitial.b(adUnitId);
        interstitial.a(a(context,
                mediationAdRequest, networkExtras, serverParameters));
    }


    /**
     * Forwards to the banner only when one exists; otherwise nothing happens.
     */
    @Override
    public void b() {
        if (a != null) {
            a.b();
        }
    }

    @Override
    public void c() {
        if (a != null) {
            a.a();
        }
    }

    /**
     * Null before any banner request and after a().
     */
    @Override
    public View d() {
        return a;
    }

    /**
     * Throws NullPointerException unless the request method that sets b ran after the last a().
     */
    @Override
    public void e() {
        b.a();
    }

    @Override
    public Bundle f() {
        return new com.google.android.gms.ads.e.b_2.a().a(1).a();
    }

    @Override
    public void g() {
        // Requires a loadAd call since the last d() event of c, which clears interstitial.
        interstitial.a();
    }

    /**
     * True from initialization on, since a() leaves listener in place.
     */
    @Override
    public boolean h() {
        return listener != null;
    }

    /*
    * An adapter listener for the interstitial ad in b.
    */
    static final class d extends com.google.android.gms.ads.a_2 implements
            com.google.android.gms.ads.d.a.e {

        /**
         * Passed back with every call so the listener knows which adapter reported. The mapping is
         * not by name: a() calls d, b() calls a, c() calls c, d() calls b and e() calls e on the
         * listener.
         */
        final a_2 a;
        final com.google.android.gms.ads.e.f b;

        public d(a_2 adapter, com.google.android.gms.ads.e.f listener) {
            a = adapter;
            b = listener;
        }

        @Override
        public void a() {
            b.d(a);
        }

        @Override
        public void a(int errorCode) {
            b.a(a, errorCode);
        }

        @Override
        public void b() {
            b.a(a);
        }

        @Override
        public void c() {
            b.c(a);
        }

        @Override
        public void d() {
            b.b(a);
        }

        @Override
        public void e() {
            b.e(a);
        }
    }

    /*
    * An adapter listener for AdMob native App Install and Content ads.
    */
    static final class e extends com.google.android.gms.ads.a_2
            implements com.google.android.gms.ads.b.d.a,
            com.google.android.gms.ads.b.e.a, com.google.android.gms.ads.d.a.e {

        /**
         * The mapping differs from c and d: a() calls c, c() calls b, d() calls a and e() calls d,
         * and each native ad is wrapped in a or b before it is passed on.
         */
        final a_2 a;
        final com.google.android.gms.ads.e.h b;

        public e(a_2 adapter, com.google.android.gms.ads.e.h listener) {
            a = adapter;
            b = listener;
        }

        @Override
        public void a() {
            b.c(a);
        }

        @Override
        public void a(int errorCode) {
            b.a(a, errorCode);
        }

        @Override
        public void a(com.google.android.gms.ads.b.d appInstallAd) {
            b.a(a, new a_2.a(appInstallAd));
        }

        @Override
        public void a(com.google.android.gms.ads.b.e contentAd) {
            b.a(a, new b(contentAd));
        }

        @Override
        public void b() {
            // No corresponding method in mediation.
        }

        @Override
        public void c() {
            b.b(a);
        }

        @Override
        public void d() {
            b.a(a);
        }

        @Override
        public void e() {
            b.d(a);
        }
    }

    /*
     * Maps an app install ad for the mediation listener.
     */
    static class a extends com.google.android.gms.ads.e.j {

        /**
         * Kept so a(View) can attach the original ad to a view.
         */
        private final com.google.android.gms.ads.b.d d;

        public a(com.google.android.gms.ads.b.d
                                                nativeAppInstallAd) {
            this.d = nativeAppInstallAd;

            // Every value read here must be non-null, since toString and doubleValue would throw
            // on null.
            a(
                    nativeAppInstallAd.b().toString());
            a(nativeAppInstallAd.c());
            b(nativeAppInstallAd.d().toString());
            a(nativeAppInstallAd.e());
            c(
                    nativeAppInstallAd.f().toString());
            a(nativeAppInstallAd.g().doubleValue());
            d(
                    nativeAppInstallAd.h().toString());
            e(
                    nativeAppInstallAd.i().toString());

            a(true);
            b(true);
        }

        @Override
        public void a(View view) {
            // Views of any other type are left unchanged.
            if (view instanceof com.google.android.gms.ads.b.c) {
                ((com.google.android.gms.ads.b.c) view).setNativeAd(d);
            }
        }
    }

    /*
     * Maps a content ad for the mediation listener.
     */
    static class b extends k {

        private final com.google.android.gms.ads.b.e d;

        public b(
                com.google.android.gms.ads.b.e nativeContentAd) {
            this.d = nativeContentAd;

            // As in a, each text value read here must be non-null.
            a(nativeContentAd.b().toString());
            a(nativeContentAd.c());
            b(nativeContentAd.d().toString());
            a(nativeContentAd.e());
            c(nativeContentAd.f().toString());
            d(nativeContentAd.g().toString());

            a(true);
            b(true);
        }

        @Override
        public void a(View view) {
            if (view instanceof com.google.android.gms.ads.b.c) {
                ((com.google.android.gms.ads.b.c) view).setNativeAd(d);
            }
        }
    }

    /*
    * Creates the builder for the native ad loader.
    */
    com.google.android.gms.ads.b_2.a a(Context context, String adUnitId) {
        // Returns a new builder on each call; the native request passes the pubid value as the ad
        // unit id.
        return new com.google.android.gms.ads.b_2.a(context, adUnitId);
    }

    /*
    * An adapter listener for the banner ad in a.
    */
    static final class c extends com.google.android.gms.ads.a_2 implements
            com.google.android.gms.ads.d.a.e {

        /**
         * Same event mapping as d, but for the banner request's listener.
         */
        final a_2 a;
        final com.google.android.gms.ads.e.d b;

        public c(a_2 adapter, com.google.android.gms.ads.e.d listener) {
            a = adapter;
            b = listener;
        }

        @Override
        public void a() {
            b.d(a);
        }

        @Override
        public void a(int errorCode) {
            b.a(a, errorCode);
        }

        @Override
        public void b() {
            b.a(a);
        }

        @Override
        public void c() {
            b.c(a);
        }

        @Override
        public void d() {
            b.b(a);
        }

        @Override
        public void e() {
            b.e(a);
        }
    }

    /*
    * Forwards the events of the loading interstitial to the listener given on initialization.
    */
    final com.google.android.gms.ads.g.b c =
            new com.google.android.gms.ads.g.b() {
                @Override
                public void a() {
                    // Events map shifted by one: a() calls b, b() calls c, c() calls d, d() calls
                    // e and e() calls f, while both error forms go to listener.a.
                    a_2.this.listener.b(a_2.this);
                }

                @Override
                public void a(int errorCode) {
                    a_2.this.listener.a(a_2.this, errorCode);
                }

                @Override
                public void a(com.google.android.gms.ads.g.a_2 adError) {
                    a_2.this.listener.a(a_2.this, adError);
                }

                @Override
                public void b() {
                    a_2.this.listener.c(a_2.this);
                }

                @Override
                public void c() {
                    a_2.this.listener.d(a_2.this);
                }

                @Override
                public void d() {
                    a_2.this.listener.e(a_2.this);
                    // Cleared only after listener.e has run, so the listener is told before the
                    // reference is dropped.
                    a_2.this.interstitial = null;
                }

                @Override
                public void e() {
                    a_2.this.listener.f(a_2.this);
                }
            };
}
