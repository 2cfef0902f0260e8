// Stand-in for Minecraft: the render transform stack (no state is needed here).
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
