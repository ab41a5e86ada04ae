/*
 * Wraps a Picasso RequestCreator so placeholder and error images are given as resource ids and
 * resolved through AppCompatResources, which can inflate resources such as vector drawables. Each
 * builder method forwards to the request and returns this for chaining, and into starts the load
 * and ends the chain.
 */
package com.telrira.adherearm.helper;

import android.content.Context;
import android.support.v7.content.res.AppCompatResources;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Picasso builder with access to {@link android.support.v7.content.res.AppCompatResources}
 */
public class PicassoCompat {
  public static Builder with(Context context, String url) {
    return new Builder(context, url);
  }

  public static class Builder {
    protected final Context context;
    protected final RequestCreator requestCreator;

    public Builder(Context context, String url) {
      this.context = context;
      // The request is created here, so every later call only changes this one RequestCreator.
      this.requestCreator = Picasso.with(context).load(url);
    }

    public Builder placeholder(int resId) {
      // The drawable is resolved now with the builder's context, not when the image loads.
      requestCreator.placeholder(AppCompatResources.getDrawable(context, resId));
      return this;
    }

    public Builder error(int resId) {
      requestCreator.error(AppCompatResources.getDrawable(context, resId));
      return this;
    }

    public Builder fit() {
      requestCreator.fit();
      return this;
    }

    public Builder centerCrop() {
      requestCreator.centerCrop();
      return this;
    }

    public Builder transform(Transformation transformation) {
      requestCreator.transform(transformation);
      return this;
    }

    /**
     * Returns nothing, so it must be the last call in a chain.
     */
    public void into(ImageView container) {
      requestCreator.into(container);
    }

  }
}
