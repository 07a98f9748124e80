/*
 * Declares registration methods for team change callbacks: updates deliver lists of teams or
 * members, while removals deliver a single team or member, and each method takes a register flag.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.g.g;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * 群组服务observer
 */
@g
public interface TeamServiceObserver {

    void observeTeamUpdate(Observer<List<Team>> observer, boolean register);

    void observeTeamRemove(Observer<Team> observer, boolean register);

    void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register);

    void observeMemberRemove(Observer<TeamMember> observer, boolean register);
}
