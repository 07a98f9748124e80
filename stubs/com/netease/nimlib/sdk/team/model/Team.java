// Stand-in for the NetEase IM SDK's Team (plain stand-in, no members used).
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface Team extends Serializable {
}
