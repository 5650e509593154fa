// Plain stand-in for the consent SDK (not served here): consent is reported as not required
package com.google.android.ump;

public class FormError {
}
