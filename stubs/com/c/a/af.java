// Stand-in for a shrunk image-loading library (`com.c.a.af`): hands each call on to Picasso 2.5.2.
package com.c.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class af {
    private final Picasso picasso;

    private af(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The loader for this context. */
    public static af a(Context context) {
        return new af(Picasso.with(context));
    }

    /** A request for a file. */
    public Request a(File file) {
        return new Request(picasso.load(file));
    }

    public static class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        /** Resize to width x height. */
        public Request a(int width, int height) {
            creator.resize(width, height);
            return this;
        }

        /** The placeholder shown while loading. */
        public Request a(int placeholderResId) {
            creator.placeholder(placeholderResId);
            return this;
        }

        /** The picture shown when loading fails. */
        public Request b(int errorResId) {
            creator.error(errorResId);
            return this;
        }

        /** Loads into the view. */
        public void a(ImageView target) {
            creator.into(target);
        }
    }
}
