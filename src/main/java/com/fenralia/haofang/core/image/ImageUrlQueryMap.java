/*
 * Keeps a process-wide record of signed image URLs. stripQuery drops the query from a URL that
 * carries both the sign and t parameters, stores that query under the stripped URL string, and
 * counts how many loads use it. getQueryFor looks the query up by that string. releaseUrl lowers
 * the count and forgets the entry when it reaches zero, so each stripping call needs one matching
 * releaseUrl.
 */
package com.fenralia.haofang.core.image;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Set;

public class ImageUrlQueryMap {
    private static HashMap<String, String> queryMap = new HashMap<>();
    private static HashMap<String, Integer> refCounts = new HashMap<>();
    private static final String[] requiredParams = new String[]{"sign", "t"};

    static Uri stripQuery(Uri imageUri) {
        if (imageUri != null && hasRequiredParams(imageUri)) {
            Uri strippedUri = new Uri.Builder()
                    .scheme(imageUri.getScheme())
                    .encodedAuthority(imageUri.getEncodedAuthority())
                    .path(imageUri.getPath())
                    .build();
            String original = strippedUri.toString();
            String query = imageUri.getQuery();
            // A newer query for the same path replaces the stored one, while the count keeps
            // growing.
            queryMap.put(original, query);

            Integer cnt = refCounts.get(original);
            if (cnt == null) {
                refCounts.put(original, 1);
            } else {
                refCounts.put(original, refCounts.get(original) + 1);
            }

            return strippedUri;
        } else {
            return imageUri;
        }
    }

    private static boolean hasRequiredParams(Uri uri) {
        if (uri != null) {
            Set<String> keys = uri.getQueryParameterNames();
            boolean result = false;
            if (keys.size() > 0) {
                int cnt = 0;
                for (String key : requiredParams) {
                    if (keys.contains(key)) {
                        cnt++;
                    }
                }

                // Both names must be present; extra parameters do not matter.
                if (cnt == requiredParams.length) {
                    result = true;
                }
            }

            return result;
        }

        return false;
    }

    public static String getQueryFor(String strippedUrl) {
        if (!TextUtils.isEmpty(strippedUrl)) {
            return queryMap.get(strippedUrl);
        }

        return null;
    }

    static void releaseUrl(String strippedUrl) {
        if (!TextUtils.isEmpty(strippedUrl)) {
            Integer cnt = refCounts.get(strippedUrl);
            if (cnt != null) {
                cnt -= 1;
                if (0 == cnt) {
                    refCounts.remove(strippedUrl);
                    queryMap.remove(strippedUrl);
                } else {
                    refCounts.put(strippedUrl, cnt);
                }
            } else {
                // With no count recorded, any stored query is still removed.
                queryMap.remove(strippedUrl);
            }
        }
    }
}
