// Stand-in for the NetEase IM SDK's TeamMember (plain stand-in, no members used).
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface TeamMember extends Serializable {
}
