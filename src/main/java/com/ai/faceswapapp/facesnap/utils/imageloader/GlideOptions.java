package com.ai.faceswapapp.facesnap.utils.imageloader;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type, which GlideRequests wraps default options in (written by hand
 * in place of the generated one; the app adds no options of its own).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
