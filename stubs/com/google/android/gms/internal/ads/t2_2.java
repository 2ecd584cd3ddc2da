// Stand-in for the Google Mobile Ads SDK's receiver of ad configuration extras.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public interface t2_2 {
    void j(Bundle extras);
}
