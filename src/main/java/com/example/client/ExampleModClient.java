/*
 * Deprecated empty class, annotated as client-only, implementing no entrypoint interface.
 */
package com.example.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Deprecated
@Environment(EnvType.CLIENT)
public class ExampleModClient {}
