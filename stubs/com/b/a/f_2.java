// Stand-in for a shrunk image-loading library (`com.b.a.f_2`): hands each call on to Picasso 2.5.2.
package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class f_2 {
    private final Picasso picasso;

    private f_2(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The loader for this context. */
    public static f_2 b(Context context) {
        return new f_2(Picasso.with(context));
    }

    /** A request for a link. */
    public Request a(String url) {
        return new Request(picasso.load(url));
    }

    public static class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        /** Loads into the view. */
        public void a(ImageView target) {
            creator.into(target);
        }
    }
}
