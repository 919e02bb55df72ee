/*
 * Supplies one chat channel per stored plot. Each channel is created the first time its plot is
 * seen and reused afterwards through a list kept for the provider's lifetime.
 */
package com.sydalix.mod.plot;

import com.sydalix.cdi.Service;
import com.sydalix.core.plot.Plot;
import com.sydalix.core.plot.PlotRepository;
import com.sydalix.mod.chat.channel.ChatChannel;
import com.sydalix.mod.chat.channel.ChatChannelProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class PlotChatChannelProvider implements ChatChannelProvider {
    @Service private PlotRepository plotRepository;

    private final List<PlotChatChannel> channels = new ArrayList<>();

    @Override
    public Stream<ChatChannel> getChatChannels() {
        List<Plot> plots = plotRepository.findAll();
        // The mapping is lazy, so channels for new plots are only created and stored as the
        // returned stream is consumed. Each lookup scans the list by plot equality.
        return plots.stream().map(p -> channels.stream()
                .filter(c -> c.getPlot().equals(p))
                .findFirst()
                .map(ChatChannel.class::cast)
                .orElseGet(() -> createNewChannel(p)));
    }

    private PlotChatChannel createNewChannel(Plot p) {
        PlotChatChannel newChannel = new PlotChatChannel(p);
        channels.add(newChannel);
        return newChannel;
    }
}
