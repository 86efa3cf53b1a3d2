// Stand-in for the old Facebook SDK's Session, which no registry here serves. Facebook sign-in
// is not available here, so no session is ever opened (ParseFacebookUtils.getSession() is null).
package com.facebook;

public class Session {
}
