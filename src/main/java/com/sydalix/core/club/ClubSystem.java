/*
 * Loads the club, rank, member and join-request repositories in that order when the subsystem
 * loads, so their data is in memory before club services query it.
 */
package com.sydalix.core.club;

import com.sydalix.cdi.Service;
import com.sydalix.core.club.joinrequest.ClubJoinRequestRepository;
import com.sydalix.core.club.member.ClubMemberRepository;
import com.sydalix.core.club.rank.ClubRankRepository;
import com.sydalix.core.system.SubSystem;

public class ClubSystem implements SubSystem {

    @Service
    private ClubRepository clubRepository;

    @Service
    private ClubRankRepository clubRankRepository;

    @Service
    private ClubMemberRepository clubMemberRepository;

    @Service
    private ClubJoinRequestRepository clubJoinRequestRepository;

    @Override
    public void onLoad() {
        clubRepository.load();
        clubRankRepository.load();
        clubMemberRepository.load();
        clubJoinRequestRepository.load();
    }
}
