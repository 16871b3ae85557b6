/*
 * Maps message numbers to message objects in three ways: b returns a copy of the prototype whose
 * num matches, a returns a copy of one field of that prototype, and c re-wraps an existing Mesg in
 * the class chosen by its num. The prototypes sit in the array a, which is filled once during
 * class initialization. Their slot order does not follow message number, so b and a scan the array
 * linearly while c dispatches through a switch on the number. The three methods share only a,
 * which none of them writes to. Neither b nor a ever returns null, because each builds an
 * "unknown" placeholder when nothing matches.
 */
package com.garmin.fit;

/**
 * Holds only static members, and the abstract modifier stops it from being instantiated directly,
 * so callers reach it as w2_2.b, w2_2.a and w2_2.c. All three methods depend on a being fully
 * populated, which Java guarantees once the static block below has finished during class
 * initialization.
 */
public abstract class w2_2 {
    // Prototype messages, looked up by message number.
    public static final Mesg[] a = new Mesg[498];

    static {
        // Each right-hand side reads a static field of another class, so under Java's
        // class-initialization rules this block initializes every referenced class, in slot order,
        // the first time w2_2 is used. R2_2 fills slot 0 and is also the class c builds for
        // message number 0, so here slot and case agree; the slot index alone never tells b which
        // number a prototype has.
        a[0] = R2_2.e;
        a[1] = FileCreatorMesg.e;
        // Neighbouring slots can hold numbers far apart: T2 in slot 2 is the class c builds for
        // case 189, and g8_2 in slot 3 is the one it builds for case 162. Reordering slots changes
        // nothing c does, but it changes which prototype b and a reach first if two prototypes
        // ever share a num.
        a[2] = T2.e;
        a[3] = g8_2.e;
        // Slots 4 to 6 hold y2_2, FbtLhaWeeklyDataMesg and FbtLhaMonthlyDataMesg, which c builds
        // for cases 384, 385 and 386 in that order. Slot 7 then steps back to z2_2, which is case
        // 383, so no ascending order can be assumed even across a short run.
        a[4] = y2_2.e;
        // Not every class names its prototype field e: here the field is mesg, and the next slot
        // reads a differently named field. A new slot must reference whatever static prototype
        // field that class actually exposes, because the array only stores the Mesg the field
        // points to.
        a[5] = FbtLhaWeeklyDataMesg.mesg;
        a[6] = FbtLhaMonthlyDataMesg.fbtLhaMonthlyDataMessage;
        a[7] = z2_2.e;
        a[8] = A2_2.e;
        a[9] = G2_2.e;
        a[10] = FbtLhaRunningEconomyMesg.mesg;
        // A0_2 sits in slot 20 but is what c builds for case 1, which shows the two tables are
        // ordered independently. Editing one table by position while looking at the other would
        // pair the wrong classes.
        a[11] = FbtBodyBatteryDynamicFeedbackDataMesg.fbtBodyBatteryDynamicFeedbackData;
        a[12] = i2_2.e;
        a[13] = h2_2.e;
        a[14] = l4_2.e;
        a[15] = E3_2.e;
        a[16] = M1_2.e;
        a[17] = L1_2.e;
        // Slot 27 holds n1_2, which c builds for case 2, while slot 28 holds m1_2, which is case
        // 415. Slots 29 to 32 then hold L8_2, L3_2, z6_2 and Y_2, the classes c builds for cases
        // 3, 4, 5 and 6 in the same order.
        a[18] = h7_2.e;
        a[19] = W6_2.e;
        a[20] = A0_2.e;
        a[21] = N2_2.e;
        a[22] = H4_2.e;
        a[23] = J2_2.e;
        a[24] = Q2_2.e;
        a[25] = E4_2.e;
        a[26] = MenuGroupMesg.menuGroupMessage;
        a[27] = n1_2.e;
        a[28] = m1_2.e;
        a[29] = L8_2.e;
        a[30] = L3_2.e;
        a[31] = z6_2.e;
        a[32] = Y_2.e;
        a[33] = ActivityMonitorProfileMesg.activityMonitorProfile;
        a[34] = LevProfileMesg.mesg;
        a[35] = a0_2.e;
        a[36] = X_2.e;
        a[37] = L0.e;
        a[38] = G6_2.e;
        a[39] = g9_2.e;
        a[40] = c0_2.e;
        a[41] = d0_2.e;
        a[42] = BikelightControllerAutoSettingsMesg.bikelightControllerAutoSettings;
        a[43] = m5_2.e;
        // s9_2 in slot 53 is c's case 7. Together with B7_2 in slot 54 (case 12), I3_2 in slot 55
        // (case 8) and D5_2, N4_2 and DeltaZoneMesg in slots 58 to 60 (cases 9 to 11), this part
        // of the array covers cases 7 to 12 but out of order.
        a[44] = Z2_2.e;
        a[45] = b0_2.e;
        a[46] = e8_2.e;
        a[47] = c9_2.e;
        // CadenceZoneMesg lands in slot 57 although c builds it for case 131, far from the low
        // numbers stored around it.
        a[48] = t_2.e;
        a[49] = VectorSettings.mesgDefinition;
        a[50] = NavAlertSettingsMesg.navAlertSettings;
        a[51] = b5_2.e;
        // TrainingSettingsMesg and TrainingPages in slots 61 and 62 are c's cases 13 and 14, so
        // consecutive slots can hold consecutive numbers without the slot index ever equalling the
        // number.
        a[52] = Q8_2.e;
        a[53] = s9_2.e;
        a[54] = B7_2.e;
        a[55] = I3_2.e;
        a[56] = l7_2.e;
        a[57] = CadenceZoneMesg.cadenceZone;
        // MapProfileMessage exposes its prototype through an upper-case constant rather than e,
        // and c builds it for case 70. Any naming convention works, because only the referenced
        // Mesg object is stored here.
        a[58] = D5_2.e;
        a[59] = N4_2.e;
        a[60] = DeltaZoneMesg.deltaZone;
        a[61] = TrainingSettingsMesg.trainingSettings;
        a[62] = TrainingPages.trainingPages;
        a[63] = TrainingPageFieldDisplayMetadataMesg.mesg;
        a[64] = m8_2.e;
        a[65] = p8_2.e;
        a[66] = v8_2.e;
        a[67] = MapProfileMessage.MAP_PROFILE;
        a[68] = w4_2.e;
        a[69] = F5_2.e;
        a[70] = n5_2.e;
        a[71] = n6_2.e;
        a[72] = P4_2.e;
        a[73] = K0_2.e;
        a[74] = Q_2.e;
        a[75] = J_2.e;
        a[76] = I_2.e;
        // SettingsChangeMesg keeps the short field name e despite its descriptive class name, and
        // c builds it for case 217.
        a[77] = u1_2.e;
        a[78] = p1_2.e;
        a[79] = q1_2.e;
        a[80] = r1.e;
        a[81] = DiveReadinessMesg.DIVE_READINESS;
        a[82] = z5_2.e;
        a[83] = X4_2.e;
        a[84] = W4_2.e;
        a[85] = t5_2.e;
        a[86] = SettingsChangeMesg.e;
        a[87] = m3_2.e;
        a[88] = j_2.e;
        a[89] = J0.e;
        a[90] = J6_2.e;
        a[91] = n4_2.e;
        a[92] = p4_2.e;
        a[93] = e6_2.e;
        a[94] = Q7_2.e;
        a[95] = k2_2.e;
        a[96] = k7_2.e;
        a[97] = f5_2.e;
        a[98] = k1_2.e;
        a[99] = i1_2.e;
        a[100] = n8_2.e;
        a[101] = V2.e;
        a[102] = P_2.e;
        a[103] = E5_2.e;
        a[104] = i9_2.e;
        a[105] = h9_2.e;
        a[106] = W2.e;
        a[107] = GpsEphemerisStatsMesg.mesg;
        a[108] = p3_2.e;
        a[109] = r3_2.e;
        a[110] = CameraExposureMessage.CAMERA_EXPOSURE;
        a[111] = x0_2.e;
        a[112] = y3_2.e;
        a[113] = h.e;
        a[114] = t4_2.e;
        a[115] = K_2.e;
        a[116] = d8_2.e;
        a[117] = o5_2.e;
        a[118] = Z8_2.e;
        a[119] = l5_2.e;
        a[120] = Y2_2.e;
        a[121] = k5_2.e;
        a[122] = H_2.e;
        a[123] = b9_2.e;
        a[124] = VideoTitleMesg.videoTitle;
        a[125] = Y8_2.e;
        a[126] = X8_2.e;
        a[127] = g4_2.e;
        a[128] = f4_2.e;
        a[129] = z0_2.e;
        a[130] = M6.e;
        a[131] = m4_2.e;
        a[132] = N6_2.e;
        a[133] = PaceBandMesg.mesg;
        a[134] = PaceBandSplit.paceBandSplit;
        a[135] = v7_2.e;
        a[136] = y7_2.e;
        a[137] = SplitScoreCardMessage.SPLIT_SCORE_CARD;
        a[138] = a9_2.e;
        a[139] = G0.e;
        a[140] = EbikeRangeEstimateMesg.mesg;
        a[141] = G1_2.e;
        a[142] = E1_2.e;
        a[143] = A5_2.e;
        // Slots 153 to 161 jump between distant numbers: N0_2 and O0_2 are cases 31 and 32, E_2
        // and D_2 are cases 472 and 485, then C6_2, E6_2, F6_2, D6_2 and B6_2 are cases 148, 149,
        // 150, 142 and 151.
        a[144] = B5_2.e;
        a[145] = M2.e;
        a[146] = f1_2.e;
        a[147] = v3_2.e;
        a[148] = k8_2.e;
        a[149] = u3_2.e;
        a[150] = t3_2.e;
        a[151] = i5_2.e;
        a[152] = a5_2.e;
        a[153] = N0_2.e;
        a[154] = O0_2.e;
        a[155] = E_2.e;
        a[156] = D_2.e;
        a[157] = C6_2.e;
        a[158] = E6_2.e;
        a[159] = F6_2.e;
        a[160] = D6_2.e;
        a[161] = B6_2.e;
        a[162] = o9_2.e;
        a[163] = q9_2.e;
        a[164] = r9_2.e;
        a[165] = t2_2.e;
        a[166] = u6_2.e;
        a[167] = TrainingPlanMesg.TRAINING_PLAN;
        a[168] = v6_2.e;
        a[169] = s4_2.e;
        a[170] = j8_2.e;
        a[171] = j9_2.e;
        a[172] = h0_2.e;
        a[173] = d3_2.e;
        a[174] = c3_2.e;
        a[175] = b3_2.e;
        a[176] = GlucoseSummaryMesg.glucoseSummary;
        a[177] = S4_2.e;
        a[178] = T4_2.e;
        a[179] = R4_2.e;
        a[180] = I6_2.e;
        a[181] = L6.e;
        a[182] = A7_2.e;
        a[183] = Q4_2.e;
        a[184] = SdmDataMessage.SDM_DATA;
        a[185] = H3_2.e;
        a[186] = J3_2.e;
        // PersonalRecordMesg2 in slot 196 and PersonalRecordMessage in slot 197 have similar names
        // but different numbers: c builds them for cases 114 and 331. b and a tell them apart only
        // by num, never by class name.
        a[187] = BikeData.mesgDefinition;
        a[188] = Z_2.e;
        a[189] = UiQuestionMesg.mesg;
        a[190] = E8_2.e;
        a[191] = F8_2.e;
        a[192] = J8_2.e;
        a[193] = D8_2.e;
        a[194] = UiActiveCommentMesg.uiActiveCommentMesg;
        a[195] = I8_2.e;
        a[196] = PersonalRecordMesg2.personalRecord;
        a[197] = PersonalRecordMessage.PERSONAL_RECORD;
        a[198] = G5_2.e;
        a[199] = f3_2.e;
        a[200] = U7_2.e;
        a[201] = V7_2.e;
        a[202] = ClubInfoMesg.mesg;
        a[203] = l6_2.e;
        a[204] = k6_2.e;
        a[205] = w3_2.e;
        a[206] = m6_2.e;
        a[207] = y5_2.e;
        a[208] = M0_2.e;
        a[209] = Q6_2.e;
        a[210] = o3_2.e;
        a[211] = n3_2.e;
        a[212] = w0_2.e;
        a[213] = TrueUpMesg.trueUp;
        a[214] = TrueUpReconstructionMessage.TRUE_UP_RECONSTRUCTION;
        a[215] = l0_2.e;
        a[216] = M7_2.e;
        a[217] = ManualStressLevelMesg.manualStressLevel;
        a[218] = z4_2.e;
        a[219] = g6_2.e;
        a[220] = o8_2.e;
        a[221] = l8_2.e;
        a[222] = MetricsInfoMesg.e;
        a[223] = v5_2.e;
        a[224] = I7.e;
        a[225] = t8_2.e;
        a[226] = l.e;
        // R3_2, T3_2, P3_2 and U3_2 in slots 236 to 239 are c's cases 314, 315, 302 and 376.
        // HsaPpgData in slot 240 is case 303.
        a[227] = RunningTolerance.runningTolerance;
        a[228] = RunningToleranceHistoryMesg.mesg;
        a[229] = p6_2.e;
        a[230] = RosterHeaderMessage.rosterHeader;
        a[231] = BatterProfileMesg.e;
        // Slots 241 to 245 hold a4_2, Z3_2, b4_2, Y3_2 and V3_2, which c builds for cases 304 to
        // 308 in the same order. The next four slots break the run: S3_2, c4_2, Q3_2 and W3_2 are
        // cases 389, 409, 514 and 516.
        a[232] = L_2.e;
        a[233] = M_2.e;
        a[234] = N_2.e;
        a[235] = G_2.e;
        a[236] = R3_2.e;
        a[237] = T3_2.e;
        a[238] = P3_2.e;
        a[239] = U3_2.e;
        a[240] = HsaPpgData.mesgDefinition;
        a[241] = a4_2.e;
        a[242] = Z3_2.e;
        a[243] = b4_2.e;
        a[244] = Y3_2.e;
        a[245] = V3_2.e;
        a[246] = S3_2.e;
        a[247] = c4_2.e;
        // W0_2 in slot 257 is what c builds for case 24. A lookup for number 24 through b
        // therefore makes about 258 comparisons before it matches, if W0_2's prototype carries
        // that number.
        a[248] = Q3_2.e;
        a[249] = W3_2.e;
        a[250] = a3_2.e;
        a[251] = B4_2.e;
        a[252] = h5_2.e;
        a[253] = g5_2.e;
        a[254] = a7_2.e;
        a[255] = d7_2.e;
        a[256] = K1_2.e;
        a[257] = W0_2.e;
        a[258] = Z0_2.e;
        a[259] = V0_2.e;
        a[260] = D1_2.e;
        a[261] = i4_2.e;
        a[262] = h4_2.e;
        a[263] = N7_2.e;
        a[264] = DebugSampleInfo.mesgDefinition;
        a[265] = Y0_2.e;
        a[266] = y6_2.e;
        a[267] = K3_2.e;
        a[268] = n9_2.e;
        // From slot 278 the spindle and calibration classes run in near number order:
        // SpindleEnterCalModeMesg and the next three slots are c's cases 90 to 93, and n7_2 in
        // slot 282 is case 95, since c has no case 94.
        a[269] = G8_2.e;
        a[270] = U0_2.e;
        a[271] = v_2.e;
        a[272] = AntMeasurementOutputMessage.ANT_MEASUREMENT_OUTPUT;
        a[273] = y_2.e;
        // T8_2 is case 102, then o7_2, o0_2 and m0_2 in slots 284 to 286 are cases 109, 107 and
        // 108. Slots 287 to 295 continue as cases 110, 111, 112, 115, 116, 117, 118, 119 and 120.
        a[274] = A_2.e;
        a[275] = b.e;
        a[276] = SsSpinCalDataMesg.mesg;
        a[277] = G7_2.e;
        a[278] = SpindleEnterCalModeMesg.mesg;
        a[279] = m7_2.e;
        a[280] = p7_2.e;
        a[281] = s7_2.e;
        a[282] = n7_2.e;
        a[283] = T8_2.e;
        a[284] = o7_2.e;
        a[285] = o0_2.e;
        a[286] = m0_2.e;
        a[287] = SpindleEnterTemperatureCalMode.spindleEnterTemperatureCalMode;
        a[288] = VectorCommandMesg.vectorCommand;
        a[289] = SpindleTemperatureDataMesg.spindleTemperatureData;
        a[290] = BridgeTempCalVexMesg.mesg;
        // CsvDataMesg in slot 300 is c's case 133.
        a[291] = BridgeTempCalMesg.mesg;
        a[292] = g.e;
        a[293] = d.e;
        a[294] = c8_2.e;
        a[295] = p0_2.e;
        a[296] = T7_2.e;
        a[297] = i.e;
        a[298] = a1_2.e;
        a[299] = Q0_2.e;
        a[300] = CsvDataMesg.e;
        a[301] = t6_2.e;
        a[302] = n0_2.e;
        a[303] = t7_2.e;
        a[304] = U8_2.e;
        a[305] = R8_2.e;
        a[306] = V8_2.e;
        a[307] = z_2.e;
        a[308] = l9_2.e;
        a[309] = q2_2.e;
        a[310] = p2_2.e;
        a[311] = o2_2.e;
        a[312] = m9_2.e;
        a[313] = k9_2.e;
        a[314] = MemoryTransferDataMesg.memoryTransferDataMesg;
        a[315] = o6_2.e;
        a[316] = k4_2.e;
        a[317] = IopExtMessage.iopExt;
        a[318] = DogBarkMessage.DOG_BARK;
        a[319] = B1_2.e;
        // Vector3InterCalMesg is c's case 255. Like several other classes with descriptive names,
        // it still stores its prototype in e.
        a[320] = g0_2.e;
        a[321] = f0_2.e;
        a[322] = L7_2.e;
        a[323] = K7_2.e;
        a[324] = J7_2.e;
        a[325] = f_2.e;
        a[326] = AccelTempCalOffsetMesg.accelTempCalOffset;
        a[327] = c_2.e;
        a[328] = A1.e;
        a[329] = Vector3InterCalMesg.e;
        a[330] = P8_2.e;
        a[331] = N8_2.e;
        a[332] = DeviceFieldMapMessage.deviceFieldMap;
        a[333] = F_2.e;
        a[334] = w1_2.e;
        a[335] = ChallengeMesg.challengeMesg;
        a[336] = ChallengeParticipantMesg.challengeParticipantMessage;
        // HistoricalHrvMesg and HrvValueMesg sit side by side in slots 346 and 347, yet c builds
        // them for cases 401 and 371.
        a[337] = g7_2.e;
        a[338] = A3_2.e;
        a[339] = LivingAltitude.livingAltitude;
        a[340] = z1_2.e;
        a[341] = U2.e;
        a[342] = a_2.e;
        a[343] = M3_2.e;
        a[344] = V.e;
        a[345] = N3_2.e;
        a[346] = HistoricalHrvMesg.mesg;
        a[347] = HrvValueMesg.e;
        a[348] = c6_2.e;
        a[349] = BbiConfidenceMesg.bbiConfidence;
        a[350] = U4_2.e;
        a[351] = EveningReportSettingsMessage.eveningReportSettings;
        a[352] = W7.e;
        a[353] = c5_2.e;
        a[354] = PaymentUserBehaviorMesg.paymentUserBehavior;
        a[355] = f9_2.e;
        a[356] = SportSettingsMesg.sportSettingsMesg;
        a[357] = h6_2.e;
        a[358] = i6_2.e;
        a[359] = GunProfileMesg.gunProfile;
        a[360] = P6_2.e;
        a[361] = ShotTimerSettingsMesg.shotTimerSettings;
        a[362] = R6_2.e;
        a[363] = T6_2.e;
        a[364] = F0_2.e;
        a[365] = E0_2.e;
        a[366] = ArcheryMesg.archeryMessage;
        a[367] = B_2.e;
        a[368] = V4_2.e;
        a[369] = s3_2.e;
        a[370] = i7.e;
        a[371] = a8_2.e;
        a[372] = A4_2.e;
        a[373] = PowerModeProfileMesg.powerModeProfileMesg;
        // g3 in slot 383 is what c builds for case 517, one of the highest numbers the switch
        // recognizes.
        a[374] = I0_2.e;
        a[375] = Y7_2.e;
        a[376] = AntGenericDebugMesg.antGenericDebug;
        a[377] = l3_2.e;
        a[378] = k3_2.e;
        a[379] = o1_2.e;
        a[380] = h3_2.e;
        a[381] = GnssInjectionPositionMessage.gnssInjectionPosition;
        a[382] = i3_2.e;
        a[383] = g3.e;
        a[384] = NextWorkoutInputMessage.nextWorkoutInput;
        a[385] = Z4_2.e;
        a[386] = s2_2.e;
        a[387] = s6.e;
        a[388] = J1_2.e;
        a[389] = I1_2.e;
        a[390] = EcgFilteredSampleMesg.mesg;
        a[391] = I5_2.e;
        a[392] = y4_2.e;
        a[393] = S0_2.e;
        a[394] = SchoolModeSettingsMesg.schoolModeSettings;
        a[395] = ExerciseBenchmarkInfo.exerciseBenchmarkInfo;
        a[396] = f7_2.e;
        a[397] = X6_2.e;
        a[398] = b7_2.e;
        a[399] = c7_2.e;
        a[400] = SleepSummaryProfile.sleepSummary;
        a[401] = Z6_2.e;
        a[402] = Y6_2.e;
        a[403] = d5_2.e;
        a[404] = DogTrainingMesg.dogTrainingMesg;
        a[405] = J5_2.e;
        a[406] = G3_2.e;
        a[407] = AlgorithmProfileMesg.algorithmProfile;
        a[408] = E7_2.e;
        a[409] = F7_2.e;
        a[410] = D7_2.e;
        a[411] = T_2.e;
        a[412] = U_2.e;
        a[413] = z8_2.e;
        a[414] = SonarMessageEventMessage.sonarMessageEvent;
        a[415] = B8_2.e;
        a[416] = RenrilioDiverMessageEventMesg.renrilioDiverMessageEvent;
        a[417] = R7.e;
        a[418] = A8_2.e;
        a[419] = y8.e;
        a[420] = K8_2.e;
        a[421] = V6_2.e;
        a[422] = U6_2.e;
        a[423] = v4_2.e;
        a[424] = Y4_2.e;
        a[425] = BodyBatteryEventMesg.bodyBatteryEvent;
        a[426] = BodyBatteryDynamicFeedbackEventMessage.bodyBatteryDynamicFeedbackEvent;
        a[427] = A6_2.e;
        a[428] = f8_2.e;
        a[429] = QzssSlasDataMesg.mesg;
        a[430] = n_2.e;
        a[431] = m.e;
        a[432] = o_2.e;
        a[433] = d6_2.e;
        a[434] = p5_2.e;
        a[435] = B2_2.e;
        a[436] = FbtLhaMinHrDataMesg.fbtLhaMinHrDataMesg;
        a[437] = E2_2.e;
        a[438] = h8_2.e;
        a[439] = TimingGateMessage.timingGate;
        a[440] = V5_2.e;
        a[441] = N5_2.e;
        // ImuSampleDataMesg and the three Afe classes in slots 451 to 454 are c's cases 448, 449,
        // 453 and 450. AfeSelfcalDataMesg sits in slot 453 and is also case 453, a coincidence of
        // layout that the scan in b does not rely on.
        a[442] = K5_2.e;
        a[443] = Q5.e;
        a[444] = a6_2.e;
        a[445] = W5_2.e;
        a[446] = M5_2.e;
        a[447] = L5_2.e;
        a[448] = R5.e;
        a[449] = Y5_2.e;
        a[450] = d4_2.e;
        // RallyX10CycleEventDataMesg in slot 460 is c's case 457.
        a[451] = ImuSampleDataMesg.imuSampleData;
        a[452] = AfeSampleConfigMesg.mesg;
        a[453] = AfeSelfcalDataMesg.AFE_SELFCAL_DATA;
        a[454] = AfeSampleDataMesg.mesg;
        a[455] = r_2.e;
        a[456] = U5_2.e;
        a[457] = Z5_2.e;
        // HfdContextDataMesg and HfdDataMesg in slots 467 and 468 are cases 469 and 495.
        a[458] = X5_2.e;
        a[459] = b6_2.e;
        // Slots 469 to 478 run parallel to c's cases 474 to 483, each slot number five below its
        // case: EqnHorseProfile in slot 469 is case 474, and Q1_2 in slot 478 is case 483. The run
        // ends at slot 479, where S1_2 is case 488.
        a[460] = RallyX10CycleEventDataMesg.e;
        a[461] = S5_2.e;
        a[462] = T5_2.e;
        a[463] = P5_2.e;
        a[464] = u2_2.e;
        a[465] = e9_2.e;
        a[466] = B3_2.e;
        a[467] = HfdContextDataMesg.hfdContextDataMesg;
        a[468] = HfdDataMesg.hfdDataMessage;
        a[469] = EqnHorseProfile.mesgDefinition;
        a[470] = EqnSensorStatusMesg.eqnSensorStatus;
        // c2 and a2_2 in slots 480 and 481 are cases 497 and 498. Z1_2 in slot 482 drops back to
        // case 492.
        a[471] = EqnAmbientMetricsMesg.e;
        a[472] = d2_2.e;
        a[473] = T1_2.e;
        a[474] = U1.e;
        a[475] = R1.e;
        a[476] = W1_2.e;
        a[477] = V1_2.e;
        // N1_2 and b2_2 in slots 487 and 488 are cases 518 and 519, where 519 is the highest
        // number c recognizes. i0_2 in the next slot is case 484.
        a[478] = Q1_2.e;
        a[479] = S1_2.e;
        a[480] = c2.e;
        a[481] = a2_2.e;
        a[482] = Z1_2.e;
        a[483] = EqnAppInformationMesg.e;
        a[484] = f2_2.e;
        a[485] = g2_2.e;
        a[486] = Y1_2.e;
        a[487] = N1_2.e;
        // s5_2 fills the last slot, 497, yet c builds it for case 105. Slot 497 is also the last
        // index the array of 498 allows, and 498 also appears as the loop bound in b and a, so
        // adding a prototype means raising all three together.
        a[488] = b2_2.e;
        a[489] = i0_2.e;
        a[490] = n2_2.e;
        a[491] = m2_2.e;
        a[492] = M8_2.e;
        a[493] = R0_2.e;
        a[494] = v2_2.e;
        a[495] = X7_2.e;
        a[496] = z3_2.e;
        a[497] = s5_2.e;
    }

    /**
     * Scans every prototype and compares its num field with mesgNum, because a slot's position is
     * not its message number. For example, FileCreatorMesg sits in slot 1, yet c wraps FileCreatorMesg for message
     * number 49. Each call therefore costs up to 498 comparisons, and an unmatched number always
     * costs all 498.
     */
    public static Mesg b(int mesgNum) {
        // The bound is the literal 498, not a.length, so it matches the array only because both
        // were written with the same number. If the array grew and this bound stayed, the new
        // slots would never be searched.
        for (int i = 0; i < 498; i++) {
            Mesg mesg = a[i];
            // Every slot from 0 to 497 is assigned in the static block, so a null here can come
            // only from a referenced e field being null, and reading mesg.num would then throw
            // NullPointerException. The loop stops at the first match, so a later prototype with
            // the same number is never returned.
            if (mesg.num == mesgNum) {
                // Returns a new Mesg built from the prototype rather than the shared entry in a.
                return new Mesg(mesg);
            }
        }
        // Reached only when no slot's prototype matched. The result is a new Mesg built from the
        // name "unknown" and the requested mesgNum, so the caller always gets a non-null object.
        // Example: if no prototype carries 600, b(600) makes all 498 comparisons and then returns
        // this placeholder.
        return new Mesg("unknown", mesgNum);
    }

    /**
     * Only the message number is matched in this method. The field lookup is left to getField on the
     * first prototype with that number, and no later prototype sharing the number is consulted.
     */
    public static Field a(int mesgNum, int fieldNum) {
        // Uses the same scan and the same hard-coded bound as b, so a and b always settle a
        // duplicated number on the same, earliest prototype.
        for (int i = 0; i < 498; i++) {
            Mesg mesg = a[i];
            if (mesg.num == mesgNum) {
                // The caller receives a new Field built from what g returns, not the object g
                // returned.
                return new Field(mesg.getField(fieldNum));
            }
        }
        // Reached only when the message number itself is unknown. An unknown field number under a
        // known message never gets here, because the match above returns whatever getField gives
        // for it. The placeholder carries the name "unknown", the requested fieldNum and
        // Profile.Type.ENUM, with the remaining arguments as written.
        return new Field("unknown", fieldNum, 0, 1.0, 0.0, "", false, Profile.Type.ENUM);
    }

    // Wraps a generic message in the subclass for its message number.
    public static Mesg c(Mesg base) {
        // Switches on base.num, the message number, not on a slot in a. The cases run from 0 to 519
        // with 22 numbers missing, which leaves 498 cases, the same count as the prototypes in a.
        // A number added to one table needs a matching entry in the other. Otherwise b hands out a
        // prototype copy for a number that c sends to default, or the reverse.
        switch (base.num) {
            // Case 0 is the only case that calls a one-argument constructor. Every other case
            // passes base together with a second argument 0, so a new case should follow that
            // two-argument form unless its class offers only the other one.
            case 0:
                return new R2_2(base);
            // A0_2 is built here for number 1, while it sits in slot 20 of a. Matching a case to a
            // slot by position would therefore pair the wrong classes.
            case 1:
                return new A0_2(base, 0);
            case 2:
                return new n1_2(base, 0);
            case 3:
                return new L8_2(base, 0);
            case 4:
                return new L3_2(base, 0);
            case 5:
                return new z6_2(base, 0);
            case 6:
                return new Y_2(base, 0);
            case 7:
                return new s9_2(base, 0);
            case 8:
                return new I3_2(base, 0);
            case 9:
                return new D5_2(base, 0);
            case 10:
                return new N4_2(base, 0);
            case 11:
                return new DeltaZoneMesg(base, 0);
            case 12:
                return new B7_2(base, 0);
            case 13:
                return new TrainingSettingsMesg(base, 0);
            case 14:
                return new TrainingPages(base, 0);
            case 15:
                return new m3_2(base, 0);
            case 16:
                return new m8_2(base, 0);
            case 17:
                return new v8_2(base, 0);
            case 18:
                return new J6_2(base, 0);
            case 19:
                return new n4_2(base, 0);
            case 20:
                return new e6_2(base, 0);
            case 21:
                return new k2_2(base, 0);
            case 22:
                return new k7_2(base, 0);
            case 23:
                return new k1_2(base, 0);
            // W0_2 is built for 24, and its prototype sits in slot 257 of a. A switch reaches it
            // in one dispatch, where b needs a long scan.
            case 24:
                return new W0_2(base, 0);
            // There is no case 25, so a base whose num is 25 falls through to default and stays a
            // plain Mesg copy instead of a subclass.
            case 26:
                return new o9_2(base, 0);
            case 27:
                return new r9_2(base, 0);
            case 28:
                return new u6_2(base, 0);
            case 29:
                return new s4_2(base, 0);
            case 30:
                return new j9_2(base, 0);
            case 31:
                return new N0_2(base, 0);
            case 32:
                return new O0_2(base, 0);
            case 33:
                return new j8_2(base, 0);
            case 34:
                return new j_2(base, 0);
            case 35:
                return new h7_2(base, 0);
            case 36:
                return new y6_2(base, 0);
            case 37:
                return new N2_2(base, 0);
            case 38:
                return new H4_2(base, 0);
            case 39:
                return new J2_2(base, 0);
            case 40:
                return new D1_2(base, 0);
            case 41:
                return new Z0_2(base, 0);
            case 42:
                return new V0_2(base, 0);
            case 43:
                return new i4_2(base, 0);
            case 44:
                return new h4_2(base, 0);
            case 45:
                return new N7_2(base, 0);
            case 46:
                return new Y0_2(base, 0);
            case 47:
                return new J3_2(base, 0);
            case 48:
                return new K3_2(base, 0);
            // FileCreatorMesg's case sits in the low, dense part of the switch, between the K3_2
            // case for 48 and the BikeData case for 50.
            case 49:
                return new FileCreatorMesg(base, 0);
            case 50:
                return new BikeData(base, 0);
            case 51:
                return new h0_2(base, 0);
            case 52:
                return new DebugSampleInfo(base, 0);
            case 53:
                return new l7_2(base, 0);
            // Numbers 54 and 56 have no cases, so the switch steps 53, 55, 57 and bases with those
            // numbers reach default.
            case 55:
                return new T4_2(base, 0);
            case 57:
                return new i(base, 0);
            case 58:
                return new SdmDataMessage(base, 0);
            case 59:
                return new I6_2(base, 0);
            case 60:
                return new L6(base, 0);
            case 61:
                return new G8_2(base, 0);
            case 62:
                return new d3_2(base, 0);
            case 63:
                return new c3_2(base, 0);
            case 64:
                return new b3_2(base, 0);
            case 65:
                return new GlucoseSummaryMesg(base, 0);
            case 66:
                return new UiQuestionMesg(base, 0);
            case 67:
                return new J8_2(base, 0);
            case 68:
                return new D8_2(base, 0);
            case 69:
                return new I8_2(base, 0);
            case 70:
                return new MapProfileMessage(base, 0);
            case 71:
                return new n6_2(base, 0);
            case 72:
                return new n8_2(base, 0);
            case 73:
                return new U0_2(base, 0);
            case 74:
                return new p8_2(base, 0);
            case 75:
                return new F8_2(base, 0);
            case 76:
                return new UiActiveCommentMesg(base, 0);
            case 77:
                return new E8_2(base, 0);
            case 78:
                return new M3_2(base, 0);
            case 79:
                return new V2(base, 0);
            case 80:
                return new y_2(base, 0);
            case 81:
                return new A_2(base, 0);
            case 82:
                return new v_2(base, 0);
            case 83:
                return new ActivityMonitorProfileMesg(base, 0);
            // Number 84 has no case; 83 builds ActivityMonitorProfileMesg and 85 builds b.
            case 85:
                return new b(base, 0);
            case 86:
                return new SsSpinCalDataMesg(base, 0);
            // Number 87 has no case, so after 86 the next handled number is 88.
            case 88:
                return new G7_2(base, 0);
            case 89:
                return new T7_2(base, 0);
            case 90:
                return new SpindleEnterCalModeMesg(base, 0);
            case 91:
                return new m7_2(base, 0);
            case 92:
                return new p7_2(base, 0);
            case 93:
                return new s7_2(base, 0);
            // Number 94 has no case, which is why n7_2, the class after s7_2 in the spindle slots
            // of a, is built here for 95.
            case 95:
                return new n7_2(base, 0);
            // Numbers 96 to 98 have no cases, so after 95 the switch resumes at 99 with u3_2.
            case 99:
                return new u3_2(base, 0);
            case 100:
                return new t3_2(base, 0);
            case 101:
                return new p4_2(base, 0);
            case 102:
                return new T8_2(base, 0);
            case 103:
                return new S4_2(base, 0);
            case 104:
                return new P_2(base, 0);
            // s5_2 is built for 105 and occupies slot 497, the last slot of a, so b makes all 498
            // comparisons before reaching its prototype.
            case 105:
                return new s5_2(base, 0);
            case 106:
                return new W6_2(base, 0);
            case 107:
                return new o0_2(base, 0);
            case 108:
                return new m0_2(base, 0);
            case 109:
                return new o7_2(base, 0);
            case 110:
                return new SpindleEnterTemperatureCalMode(base, 0);
            case 111:
                return new VectorCommandMesg(base, 0);
            case 112:
                return new SpindleTemperatureDataMesg(base, 0);
            case 113:
                return new E5_2(base, 0);
            // PersonalRecordMesg2 is built for 114 and PersonalRecordMessage for 331. A change
            // meant for one must not be applied to the other on the strength of the name alone.
            case 114:
                return new PersonalRecordMesg2(base, 0);
            case 115:
                return new BridgeTempCalVexMesg(base, 0);
            case 116:
                return new BridgeTempCalMesg(base, 0);
            case 117:
                return new g(base, 0);
            case 118:
                return new d(base, 0);
            case 119:
                return new c8_2(base, 0);
            case 120:
                return new p0_2(base, 0);
            // Numbers 121 to 124 have no cases, the first run of four skipped numbers, so after
            // 120 the switch resumes at 125.
            case 125:
                return new a1_2(base, 0);
            case 126:
                return new t6_2(base, 0);
            case 127:
                return new L0(base, 0);
            case 128:
                return new i9_2(base, 0);
            case 129:
                return new h9_2(base, 0);
            case 130:
                return new f3_2(base, 0);
            case 131:
                return new CadenceZoneMesg(base, 0);
            case 132:
                return new H3_2(base, 0);
            case 133:
                return new CsvDataMesg(base, 0);
            case 134:
                return new Q0_2(base, 0);
            case 135:
                return new n0_2(base, 0);
            case 136:
                return new t7_2(base, 0);
            case 137:
                return new TrainingPlanMesg(base, 0);
            case 138:
                return new Q2_2(base, 0);
            case 139:
                return new LevProfileMesg(base, 0);
            case 140:
                return new W2(base, 0);
            case 141:
                return new GpsEphemerisStatsMesg(base, 0);
            case 142:
                return new D6_2(base, 0);
            case 143:
                return new X4_2(base, 0);
            case 144:
                return new W4_2(base, 0);
            case 145:
                return new B4_2(base, 0);
            case 146:
                return new U8_2(base, 0);
            case 147:
                return new G6_2(base, 0);
            case 148:
                return new C6_2(base, 0);
            case 149:
                return new E6_2(base, 0);
            case 150:
                return new F6_2(base, 0);
            case 151:
                return new B6_2(base, 0);
            case 152:
                return new P4_2(base, 0);
            case 153:
                return new R8_2(base, 0);
            // Numbers 154 to 157 also have no cases, so after 153 the next handled number is 158.
            case 158:
                return new q9_2(base, 0);
            case 159:
                return new g9_2(base, 0);
            case 160:
                return new r3_2(base, 0);
            case 161:
                return new x0_2(base, 0);
            case 162:
                return new g8_2(base, 0);
            case 163:
                return new V8_2(base, 0);
            case 164:
                return new y3_2(base, 0);
            case 165:
                return new h(base, 0);
            case 166:
                return new z_2(base, 0);
            case 167:
                return new d8_2(base, 0);
            case 168:
                return new MemoryTransferDataMesg(base, 0);
            case 169:
                return new Z8_2(base, 0);
            case 170:
                return new K0_2(base, 0);
            case 171:
                return new U7_2(base, 0);
            case 172:
                return new V7_2(base, 0);
            case 173:
                return new ClubInfoMesg(base, 0);
            case 174:
                return new l5_2(base, 0);
            case 175:
                return new o6_2(base, 0);
            case 176:
                return new Y2_2(base, 0);
            case 177:
                return new k5_2(base, 0);
            case 178:
                return new H_2(base, 0);
            case 179:
                return new c0_2(base, 0);
            case 180:
                return new d0_2(base, 0);
            case 181:
                return new BikelightControllerAutoSettingsMesg(base, 0);
            case 182:
                return new E4_2(base, 0);
            case 183:
                return new MenuGroupMesg(base, 0);
            case 184:
                return new b9_2(base, 0);
            case 185:
                return new VideoTitleMesg(base, 0);
            case 186:
                return new Y8_2(base, 0);
            case 187:
                return new X8_2(base, 0);
            case 188:
                return new m5_2(base, 0);
            case 189:
                return new T2(base, 0);
            case 190:
                return new l6_2(base, 0);
            case 191:
                return new m6_2(base, 0);
            case 192:
                return new y5_2(base, 0);
            case 193:
                return new M0_2(base, 0);
            case 194:
                return new Q6_2(base, 0);
            case 195:
                return new g4_2(base, 0);
            case 196:
                return new Z2_2(base, 0);
            case 197:
                return new w0_2(base, 0);
            case 198:
                return new TrueUpMesg(base, 0);
            case 199:
                return new l9_2(base, 0);
            case 200:
                return new q2_2(base, 0);
            case 201:
                return new p2_2(base, 0);
            case 202:
                return new o2_2(base, 0);
            case 203:
                return new b0_2(base, 0);
            case 204:
                return new n9_2(base, 0);
            case 205:
                return new m9_2(base, 0);
            case 206:
                return new M2(base, 0);
            case 207:
                return new f1_2(base, 0);
            case 208:
                return new t4_2(base, 0);
            case 209:
                return new K_2(base, 0);
            case 210:
                return new o5_2(base, 0);
            case 211:
                return new R4_2(base, 0);
            case 212:
                return new a0_2(base, 0);
            case 213:
                return new X_2(base, 0);
            case 214:
                return new Z_2(base, 0);
            case 215:
                return new Q_2(base, 0);
            case 216:
                return new e8_2(base, 0);
            case 217:
                return new SettingsChangeMesg(base, 0);
            case 218:
                return new c9_2(base, 0);
            case 219:
                return new z0_2(base, 0);
            case 220:
                return new k4_2(base, 0);
            case 221:
                return new IopExtMessage(base, 0);
            case 222:
                return new t_2(base, 0);
            case 223:
                return new DogBarkMessage(base, 0);
            case 224:
                return new B1_2(base, 0);
            case 225:
                return new M6(base, 0);
            // Number 226 has no case; 225 builds M6 and 227 builds M7_2.
            case 227:
                return new M7_2(base, 0);
            case 228:
                return new ManualStressLevelMesg(base, 0);
            case 229:
                return new z4_2(base, 0);
            case 230:
                return new VectorSettings(base, 0);
            case 231:
                return new NavAlertSettingsMesg(base, 0);
            case 232:
                return new o8_2(base, 0);
            case 233:
                return new k9_2(base, 0);
            case 234:
                return new RosterHeaderMessage(base, 0);
            case 235:
                return new BatterProfileMesg(base, 0);
            case 236:
                return new L_2(base, 0);
            case 237:
                return new M_2(base, 0);
            case 238:
                return new N_2(base, 0);
            case 239:
                return new w4_2(base, 0);
            case 240:
                return new J_2(base, 0);
            case 241:
                return new MetricsInfoMesg(base, 0);
            case 242:
                return new b5_2(base, 0);
            case 243:
                return new i5_2(base, 0);
            case 244:
                return new a5_2(base, 0);
            case 245:
                return new g0_2(base, 0);
            case 246:
                return new f0_2(base, 0);
            case 247:
                return new L7_2(base, 0);
            case 248:
                return new K7_2(base, 0);
            case 249:
                return new J7_2(base, 0);
            case 250:
                return new f_2(base, 0);
            case 251:
                return new AccelTempCalOffsetMesg(base, 0);
            case 252:
                return new c_2(base, 0);
            case 253:
                return new A1(base, 0);
            case 254:
                return new t5_2(base, 0);
            case 255:
                return new Vector3InterCalMesg(base, 0);
            case 256:
                return new P8_2(base, 0);
            case 257:
                return new N8_2(base, 0);
            case 258:
                return new u1_2(base, 0);
            case 259:
                return new r1(base, 0);
            // Number 260 has no case, so after 259 the next handled number is 261.
            case 261:
                return new f5_2(base, 0);
            case 262:
                return new p1_2(base, 0);
            case 263:
                return new DeviceFieldMapMessage(base, 0);
            case 264:
                return new t2_2(base, 0);
            case 265:
                return new G_2(base, 0);
            case 266:
                return new F_2(base, 0);
            case 267:
                return new v6_2(base, 0);
            case 268:
                return new w1_2(base, 0);
            case 269:
                return new A7_2(base, 0);
            case 270:
                return new ChallengeMesg(base, 0);
            case 271:
                return new ChallengeParticipantMesg(base, 0);
            case 272:
                return new CameraExposureMessage(base, 0);
            case 273:
                return new h5_2(base, 0);
            case 274:
                return new g5_2(base, 0);
            case 275:
                return new a7_2(base, 0);
            case 276:
                return new K1_2(base, 0);
            case 277:
                return new Q8_2(base, 0);
            case 278:
                return new g7_2(base, 0);
            case 279:
                return new Q4_2(base, 0);
            case 280:
                return new z5_2(base, 0);
            case 281:
                return new A3_2(base, 0);
            case 282:
                return new LivingAltitude(base, 0);
            case 283:
                return new z1_2(base, 0);
            case 284:
                return new g6_2(base, 0);
            case 285:
                return new m4_2(base, 0);
            case 286:
                return new k6_2(base, 0);
            case 287:
                return new AntMeasurementOutputMessage(base, 0);
            case 288:
                return new U2(base, 0);
            case 289:
                return new a_2(base, 0);
            case 290:
                return new V(base, 0);
            case 291:
                return new W7(base, 0);
            case 292:
                return new c5_2(base, 0);
            case 293:
                return new PaymentUserBehaviorMesg(base, 0);
            case 294:
                return new l8_2(base, 0);
            case 295:
                return new N6_2(base, 0);
            case 296:
                return new SportSettingsMesg(base, 0);
            case 297:
                return new h6_2(base, 0);
            case 298:
                return new i6_2(base, 0);
            case 299:
                return new GunProfileMesg(base, 0);
            case 300:
                return new P6_2(base, 0);
            case 301:
                return new T6_2(base, 0);
            case 302:
                return new P3_2(base, 0);
            case 303:
                return new HsaPpgData(base, 0);
            case 304:
                return new a4_2(base, 0);
            case 305:
                return new Z3_2(base, 0);
            case 306:
                return new b4_2(base, 0);
            case 307:
                return new Y3_2(base, 0);
            case 308:
                return new V3_2(base, 0);
            case 309:
                return new V4_2(base, 0);
            case 310:
                return new PaceBandMesg(base, 0);
            case 311:
                return new PaceBandSplit(base, 0);
            case 312:
                return new v7_2(base, 0);
            case 313:
                return new y7_2(base, 0);
            case 314:
                return new R3_2(base, 0);
            case 315:
                return new T3_2(base, 0);
            case 316:
                return new s3_2(base, 0);
            case 317:
                return new G0(base, 0);
            case 318:
                return new i7(base, 0);
            case 319:
                return new a8_2(base, 0);
            case 320:
                return new A4_2(base, 0);
            case 321:
                return new PowerModeProfileMesg(base, 0);
            case 322:
                return new I0_2(base, 0);
            case 323:
                return new Y7_2(base, 0);
            case 324:
                return new AntGenericDebugMesg(base, 0);
            case 325:
                return new l3_2(base, 0);
            case 326:
                return new k3_2(base, 0);
            case 327:
                return new h3_2(base, 0);
            // Number 328 has no case, so after 327 the switch resumes at 329 with
            // GnssInjectionPositionMessage.
            case 329:
                return new GnssInjectionPositionMessage(base, 0);
            case 330:
                return new NextWorkoutInputMessage(base, 0);
            case 331:
                return new PersonalRecordMessage(base, 0);
            case 332:
                return new G5_2(base, 0);
            case 333:
                return new Z4_2(base, 0);
            case 334:
                return new s2_2(base, 0);
            case 335:
                return new s6(base, 0);
            case 336:
                return new J1_2(base, 0);
            case 337:
                return new I1_2(base, 0);
            case 338:
                return new EcgFilteredSampleMesg(base, 0);
            case 339:
                return new I5_2(base, 0);
            case 340:
                return new y4_2(base, 0);
            case 341:
                return new S0_2(base, 0);
            case 342:
                return new SchoolModeSettingsMesg(base, 0);
            // Number 343 has no case, so after 342 the next handled number is 344.
            case 344:
                return new ExerciseBenchmarkInfo(base, 0);
            case 345:
                return new f7_2(base, 0);
            case 346:
                return new X6_2(base, 0);
            // Number 347 is the last number without a case. From 348 to 519 every number has a
            // case, so that whole range returns a subclass.
            case 348:
                return new DogTrainingMesg(base, 0);
            case 349:
                return new EbikeRangeEstimateMesg(base, 0);
            case 350:
                return new G1_2(base, 0);
            case 351:
                return new J5_2(base, 0);
            case 352:
                return new A5_2(base, 0);
            case 353:
                return new B5_2(base, 0);
            case 354:
                return new G3_2(base, 0);
            case 355:
                return new AlgorithmProfileMesg(base, 0);
            case 356:
                return new v5_2(base, 0);
            case 357:
                return new I7(base, 0);
            case 358:
                return new E7_2(base, 0);
            case 359:
                return new F7_2(base, 0);
            case 360:
                return new T_2(base, 0);
            case 361:
                return new U_2(base, 0);
            case 362:
                return new z8_2(base, 0);
            case 363:
                return new SonarMessageEventMessage(base, 0);
            case 364:
                return new B8_2(base, 0);
            case 365:
                return new A8_2(base, 0);
            case 366:
                return new y8(base, 0);
            case 367:
                return new E1_2(base, 0);
            case 368:
                return new TrueUpReconstructionMessage(base, 0);
            case 369:
                return new t8_2(base, 0);
            case 370:
                return new N3_2(base, 0);
            case 371:
                return new HrvValueMesg(base, 0);
            case 372:
                return new c6_2(base, 0);
            case 373:
                return new U4_2(base, 0);
            case 374:
                return new f9_2(base, 0);
            case 375:
                return new i1_2(base, 0);
            case 376:
                return new U3_2(base, 0);
            case 377:
                return new a3_2(base, 0);
            case 378:
                return new l(base, 0);
            case 379:
                return new d7_2(base, 0);
            case 380:
                return new f4_2(base, 0);
            case 381:
                return new F5_2(base, 0);
            case 382:
                return new c7_2(base, 0);
            case 383:
                return new z2_2(base, 0);
            case 384:
                return new y2_2(base, 0);
            case 385:
                return new FbtLhaWeeklyDataMesg(base, 0);
            case 386:
                return new FbtLhaMonthlyDataMesg(base, 0);
            case 387:
                return new F0_2(base, 0);
            case 388:
                return new E0_2(base, 0);
            case 389:
                return new S3_2(base, 0);
            case 390:
                return new A2_2(base, 0);
            case 391:
                return new G2_2(base, 0);
            case 392:
                return new l4_2(base, 0);
            case 393:
                return new q1_2(base, 0);
            case 394:
                return new p3_2(base, 0);
            case 395:
                return new SplitScoreCardMessage(base, 0);
            case 396:
                return new a9_2(base, 0);
            case 397:
                return new V6_2(base, 0);
            case 398:
                return new U6_2(base, 0);
            case 399:
                return new v4_2(base, 0);
            case 400:
                return new BbiConfidenceMesg(base, 0);
            case 401:
                return new HistoricalHrvMesg(base, 0);
            case 402:
                return new E3_2(base, 0);
            case 403:
                return new M1_2(base, 0);
            case 404:
                return new L1_2(base, 0);
            case 405:
                return new J0(base, 0);
            case 406:
                return new Y4_2(base, 0);
            case 407:
                return new BodyBatteryEventMesg(base, 0);
            case 408:
                return new BodyBatteryDynamicFeedbackEventMessage(base, 0);
            case 409:
                return new c4_2(base, 0);
            case 410:
                return new b7_2(base, 0);
            case 411:
                return new SleepSummaryProfile(base, 0);
            case 412:
                return new d5_2(base, 0);
            case 413:
                return new FbtBodyBatteryDynamicFeedbackDataMesg(base, 0);
            case 414:
                return new K8_2(base, 0);
            case 415:
                return new m1_2(base, 0);
            case 416:
                return new o3_2(base, 0);
            case 417:
                return new n3_2(base, 0);
            case 418:
                return new DiveReadinessMesg(base, 0);
            case 419:
                return new n5_2(base, 0);
            case 420:
                return new v3_2(base, 0);
            case 421:
                return new A6_2(base, 0);
            case 422:
                return new k8_2(base, 0);
            case 423:
                return new f8_2(base, 0);
            case 424:
                return new RenrilioDiverMessageEventMesg(base, 0);
            case 425:
                return new QzssSlasDataMesg(base, 0);
            case 426:
                return new n_2(base, 0);
            case 427:
                return new m(base, 0);
            case 428:
                return new o_2(base, 0);
            case 429:
                return new d6_2(base, 0);
            case 430:
                return new B2_2(base, 0);
            case 431:
                return new FbtLhaMinHrDataMesg(base, 0);
            case 432:
                return new o1_2(base, 0);
            case 433:
                return new w3_2(base, 0);
            case 434:
                return new h8_2(base, 0);
            case 435:
                return new TimingGateMessage(base, 0);
            case 436:
                return new EveningReportSettingsMessage(base, 0);
            case 437:
                return new V5_2(base, 0);
            case 438:
                return new N5_2(base, 0);
            case 439:
                return new K5_2(base, 0);
            case 440:
                return new Q5(base, 0);
            case 441:
                return new a6_2(base, 0);
            case 442:
                return new W5_2(base, 0);
            case 443:
                return new L5_2(base, 0);
            case 444:
                return new R5(base, 0);
            case 445:
                return new U5_2(base, 0);
            case 446:
                return new Z5_2(base, 0);
            case 447:
                return new d4_2(base, 0);
            case 448:
                return new ImuSampleDataMesg(base, 0);
            case 449:
                return new AfeSampleConfigMesg(base, 0);
            case 450:
                return new AfeSampleDataMesg(base, 0);
            case 451:
                return new r_2(base, 0);
            // AfeSelfcalDataMesg is built for 453, the same value as its slot in a, while the
            // neighbouring Afe classes built for 449 and 450 sit in slots 452 and 454.
            case 452:
                return new X5_2(base, 0);
            case 453:
                return new AfeSelfcalDataMesg(base, 0);
            case 454:
                return new M5_2(base, 0);
            case 455:
                return new Y5_2(base, 0);
            case 456:
                return new b6_2(base, 0);
            case 457:
                return new RallyX10CycleEventDataMesg(base, 0);
            case 458:
                return new S5_2(base, 0);
            case 459:
                return new T5_2(base, 0);
            case 460:
                return new P5_2(base, 0);
            case 461:
                return new D7_2(base, 0);
            case 462:
                return new u2_2(base, 0);
            case 463:
                return new TrainingPageFieldDisplayMetadataMesg(base, 0);
            case 464:
                return new l0_2(base, 0);
            case 465:
                return new R7(base, 0);
            case 466:
                return new e9_2(base, 0);
            case 467:
                return new Q7_2(base, 0);
            case 468:
                return new B3_2(base, 0);
            case 469:
                return new HfdContextDataMesg(base, 0);
            case 470:
                return new Z6_2(base, 0);
            case 471:
                return new Y6_2(base, 0);
            case 472:
                return new E_2(base, 0);
            case 473:
                return new RunningTolerance(base, 0);
            // Cases 474 to 483 build the classes stored in slots 469 to 478 of a, in the same
            // order, each case five above its slot.
            case 474:
                return new EqnHorseProfile(base, 0);
            case 475:
                return new EqnSensorStatusMesg(base, 0);
            case 476:
                return new EqnAmbientMetricsMesg(base, 0);
            case 477:
                return new d2_2(base, 0);
            case 478:
                return new T1_2(base, 0);
            case 479:
                return new U1(base, 0);
            case 480:
                return new R1(base, 0);
            case 481:
                return new W1_2(base, 0);
            case 482:
                return new V1_2(base, 0);
            case 483:
                return new Q1_2(base, 0);
            case 484:
                return new i0_2(base, 0);
            case 485:
                return new D_2(base, 0);
            case 486:
                return new RunningToleranceHistoryMesg(base, 0);
            case 487:
                return new ShotTimerSettingsMesg(base, 0);
            case 488:
                return new S1_2(base, 0);
            case 489:
                return new n2_2(base, 0);
            case 490:
                return new R6_2(base, 0);
            case 491:
                return new M8_2(base, 0);
            case 492:
                return new Z1_2(base, 0);
            case 493:
                return new i2_2(base, 0);
            case 494:
                return new R0_2(base, 0);
            case 495:
                return new HfdDataMesg(base, 0);
            case 496:
                return new p6_2(base, 0);
            case 497:
                return new c2(base, 0);
            case 498:
                return new a2_2(base, 0);
            case 499:
                return new i3_2(base, 0);
            case 500:
                return new ArcheryMesg(base, 0);
            case 501:
                return new B_2(base, 0);
            case 502:
                return new v2_2(base, 0);
            case 503:
                return new I_2(base, 0);
            case 504:
                return new EqnAppInformationMesg(base, 0);
            case 505:
                return new X7_2(base, 0);
            case 506:
                return new p5_2(base, 0);
            case 507:
                return new E2_2(base, 0);
            case 508:
                return new f2_2(base, 0);
            case 509:
                return new g2_2(base, 0);
            case 510:
                return new Y1_2(base, 0);
            case 511:
                return new z3_2(base, 0);
            case 512:
                return new h2_2(base, 0);
            case 513:
                return new FbtLhaRunningEconomyMesg(base, 0);
            case 514:
                return new Q3_2(base, 0);
            case 515:
                return new m2_2(base, 0);
            case 516:
                return new W3_2(base, 0);
            case 517:
                return new g3(base, 0);
            case 518:
                return new N1_2(base, 0);
            // 519 is the highest number with a case. Its class, b2_2, sits in slot 488 of a, not
            // at the end of the array.
            case 519:
                return new b2_2(base, 0);
            // Any base.num above 519 or below 0 lands here, as do the unhandled numbers inside the
            // range, and no exception is raised for them.
            default:
                // Unlike the fallback in b, this one copies base, so the result keeps the original
                // name, number and field data of base rather than being a subclass wrapper.
                return new Mesg(base);
        }
    }

}
